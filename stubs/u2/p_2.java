/* Stand-in for WorkManager 2.10's WorkSpec (obfuscated u2.p_2; the served 2.7.1 differs): a = id,
 * j = constraints. */
package u2;

import androidx.work.e_2;

public class p_2 {
    public String a;
    public e_2 j = e_2.j;
}
