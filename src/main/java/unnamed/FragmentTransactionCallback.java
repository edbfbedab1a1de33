/*
 * A single-method callback that receives androidx.fragment.app.e and androidx.fragment.app.b
 * instances.
 */
package unnamed;

public interface FragmentTransactionCallback {
    void onFragmentTransaction(androidx.fragment.app.e fm, androidx.fragment.app.b transaction);
}
