// Stand-in for a Tasks TaskCompletionSource as the pasted code feeds it (not served).
package unnamed;

public interface ResultSink {
    void setResult(Object result);

    void setException(Exception e);
}
