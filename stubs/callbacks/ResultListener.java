/* Stands in for an internal class of the Vungle ads SDK (not served): a result callback androidx.room.y_2 kind 13 passes on. */
package callbacks;

public interface ResultListener {
}
