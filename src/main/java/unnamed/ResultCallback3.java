package unnamed;

/** Receives the premium verification server's answer (ServerCheckRequest). */
public interface ResultCallback3 {
    void onVerdictReceived(Object result);
}
