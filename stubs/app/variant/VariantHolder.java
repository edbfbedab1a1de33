/* Stand-in for the Glide lazy holder app.variant.VariantHolder (kept out of the build): its target only. */
package app.variant;

public class VariantHolder {
    public Object target;
}

