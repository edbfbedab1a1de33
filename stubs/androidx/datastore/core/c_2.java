/* Stand-in for DataStore's Data state (obfuscated, not served). */
package androidx.datastore.core;

public class c_2 extends f0_2 {
}
