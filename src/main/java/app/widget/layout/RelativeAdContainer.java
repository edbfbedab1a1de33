/*
 * A plain RelativeLayout subclass that adds only a context-taking constructor.
 */
package app.widget.layout;

import android.content.Context;
import android.widget.RelativeLayout;

public final class RelativeAdContainer
        extends RelativeLayout
{
    public RelativeAdContainer(Context c)
    {
        super(c);
    }
}
