/*
 * Callback that receives an item and an integer change type when that item changes.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public interface ItemChangeListener {
    void notifyChanged(TabLayout.Tab item, int type);
}
