/* Stand-in for DataStore's UnInitialized state (obfuscated, not served): b = the instance. */
package androidx.datastore.core;

public class g0 extends f0_2 {
    public static final g0 b = new g0();
}
