/* Stand-in for appcompat's MenuPresenter.Callback under its obfuscated name, in the p_2 form VersionHolder implements. */
package androidx.appcompat.view.menu;

public interface a0_2 {
    void onCloseMenu(p_2 menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(p_2 menu);
}
