/* Stands in for Google Play services' OnFailureListener (tasks). */
package unnamed;

public interface FailureListener {
    void onFailure(Exception exception);
}
