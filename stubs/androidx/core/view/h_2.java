/* Stand-in for an androidx.core view callback interface (obfuscated) that VariantHolder declares. */
package androidx.core.view;

public interface h_2 {
}
