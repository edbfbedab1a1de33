/* WorkManager's operation object under an obfuscated name (a library fragment; not served in 2.7.1). */
package androidx.work;

public class v_2 {
}
