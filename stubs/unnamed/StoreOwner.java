// Stand-in for androidx.lifecycle.ViewModelStoreOwner as the library fragment names it.
package unnamed;

public interface StoreOwner {
}
