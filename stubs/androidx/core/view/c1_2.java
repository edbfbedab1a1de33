/* Stand-in for androidx.core's ViewCompat statics under an obfuscated name (what VariantHolder's insets case touches). */
package androidx.core.view;

public class c1_2 {
    public static Object a;
}
