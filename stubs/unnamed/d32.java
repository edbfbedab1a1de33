// Stand-in for a Tasks SuccessContinuation under its obfuscated form o(value); Task2.onSuccessTask
// reaches it through TaskSuccessContinuation.
package unnamed;

public interface d32 extends TaskSuccessContinuation {
    Task2 o(Object value);

    @Override
    default Task2 persistToken(Object result) {
        return o(result);
    }
}
