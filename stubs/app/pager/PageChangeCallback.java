/*
 * Stands in for androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback (served) under the
 * invented name app.listeners.CallbackMultiplexer extends; the callbacks keep their real names.
 */
package app.pager;

import androidx.viewpager2.widget.ViewPager2;

public abstract class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
}
