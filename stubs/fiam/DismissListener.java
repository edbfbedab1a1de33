/* Stand-in for Firebase In-App Messaging's auto-dismiss callback (library internal, invented name). */
package fiam;

public interface DismissListener {
    void dismissMessage();
}
