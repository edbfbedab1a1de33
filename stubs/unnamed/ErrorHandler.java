// Stand-in for library helpers under one name: Firebase Messaging's bind continuation (then answers
// -1, as FCM's does) and the library failure helpers (fail, reportIllegalState, unreachable,
// reportInvalidState), which throw.
package unnamed;

public final class ErrorHandler implements Task2.Continuation {
    public ErrorHandler(byte kind) {
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void unreachable(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportInvalidState(Object subject, String message) {
        throw new IllegalStateException(message + subject);
    }

    @Override
    public Object then(Task2 task) {
        return -1;
    }
}
