/* Stand-in for DataStore's Final state (obfuscated, not served). */
package androidx.datastore.core;

public class y_2 extends f0_2 {
}
