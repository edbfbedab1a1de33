/* Stand-in for com.google.firebase.FirebaseApp under the invented name unnamed.FirebaseAppHolder:
 * only the members the merged classes' library cases use (the application and the deleted check). */
package unnamed;

public class FirebaseAppHolder {
    public Object application;

    public void checkNotDeleted() {
    }
}
