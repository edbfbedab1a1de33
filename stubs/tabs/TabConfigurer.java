/* Stands in for Material's TabLayoutMediator.TabConfigurationStrategy (served) under the invented
 * name the app uses: onConfigureTab hands the tab, wrapped as a TabItem, to applyTabItem. */
package tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public interface TabConfigurer extends TabLayoutMediator.TabConfigurationStrategy {
    void applyTabItem(TabItem tab, int position);

    @Override
    default void onConfigureTab(TabLayout.Tab tab, int position) {
        applyTabItem(new TabItem(tab), position);
    }
}
