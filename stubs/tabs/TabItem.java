/* Stands in for Material's TabLayout.Tab (served) under the invented name the app uses: wraps the
 * real tab; setTitle = setText, setIcon = setIcon. */
package tabs;

import com.google.android.material.tabs.TabLayout;

public final class TabItem {
    public final TabLayout.Tab tab;

    public TabItem(TabLayout.Tab tab) {
        this.tab = tab;
    }

    public TabItem setTitle(int resId) {
        tab.setText(resId);
        return this;
    }

    public TabItem setIcon(int resId) {
        tab.setIcon(resId);
        return this;
    }
}
