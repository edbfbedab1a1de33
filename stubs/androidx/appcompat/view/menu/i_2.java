/* Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo (package-private, obfuscated): b = its menu. */
package androidx.appcompat.view.menu;

public class i_2 {
    public MenuBuilder b;
}
