/* Stand-in for DataStore's ReadException state (obfuscated, not served). */
package androidx.datastore.core;

public class r_2 extends f0_2 {
}
