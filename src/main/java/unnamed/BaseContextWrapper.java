/*
 * Abstract ContextWrapper created with a null base context, so a base must be attached before any
 * context method is used. defaultFlag is always 0.
 */
package unnamed;

import android.content.ContextWrapper;

public abstract class BaseContextWrapper extends ContextWrapper {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    protected BaseContextWrapper() {
        super(null);
    }
}
