/* Stand-in for a library provider interface (invented name providers.ValueProvider) that VariantHolder declares. */
package providers;

public interface ValueProvider {
}
