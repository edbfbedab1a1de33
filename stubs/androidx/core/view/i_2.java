/* Stand-in for androidx.core's ContentInfoCompat (obfuscated): wraps its Compat. */
package androidx.core.view;

public class i_2 {
    public final d_2 compat;

    public i_2(d_2 compat) {
        this.compat = compat;
    }
}
