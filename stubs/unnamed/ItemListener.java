/*
 * Stands in for com.google.android.material.tabs.TabLayout.Tab (served) under the invented name
 * the decompiled code gives it (BaseFragment's tab lookup, now the public TabLayout.Tab, and
 * ItemChangeListener).
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public class ItemListener extends TabLayout.Tab {
}
