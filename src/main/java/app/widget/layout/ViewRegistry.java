/*
 * A single static WeakHashMap shared across the process; its keys are held weakly.
 */
package app.widget.layout;

import java.util.WeakHashMap;

public abstract class ViewRegistry
{
    public static final WeakHashMap
            views = new WeakHashMap<>();
}
