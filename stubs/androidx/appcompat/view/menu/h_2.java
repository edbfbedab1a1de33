/* Stand-in for appcompat's cascading-menu hover runnable (package-private, obfuscated): closes the next open
 * submenu and opens the hovered item's own. */
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class h_2 implements Runnable {
    private final i_2 next;
    private final MenuItem item;
    private final MenuBuilder menu;

    public h_2(Object owner, i_2 next, MenuItem item, MenuBuilder menu, int kind) {
        this.next = next;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (next != null) {
            next.b.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            // 4: MenuBuilder's FLAG_KEEP_OPEN_ON_SUBMENU_OPENED
            menu.performItemAction(item, 4);
        }
    }
}
