/*
 * Library checks the build gathered under one invented name: WorkManager's input-size check
 * (fails when the work input would be larger than androidx.work.Data allows, 10 KB) and Kotlin's
 * null-safe equality (Intrinsics.areEqual).
 */
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void validate(Data data) {
        androidx.work.Data.toByteArrayInternal(new androidx.work.Data(data.values));
    }
}
