/* Stands in for WorkManager's Logger (served) under its obfuscated name: e() = Logger.get(),
 * a(tag, message) = debug. */
package androidx.work;

public final class u_2 {
    private static final u_2 INSTANCE = new u_2();

    public static u_2 e() {
        return INSTANCE;
    }

    public void a(String tag, String message) {
        Logger.get().debug(tag, message);
    }
}
