/* Stands in for an obfuscated androidx.fragment class that FragmentTransactionCallback's signature
 * names (its first argument); nothing calls its members. */
package androidx.fragment.app;

public class e {
}
