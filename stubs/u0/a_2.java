/*
 * Stands in for androidx.customview.poolingcontainer's PoolingContainerListenerHolder (obfuscated
 * name): the listeners registered on a view, in field a.
 */
package u0;

import java.util.ArrayList;

public final class a_2 {
    public final ArrayList<Object> a = new ArrayList<>();
}
