/* Stand-in for DataStore's State (obfuscated, not served): a = its version. */
package androidx.datastore.core;

public class f0_2 {
    public int a;
}
