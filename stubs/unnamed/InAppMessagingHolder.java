// Stand-in for FIAM's data-collection helper (not served): the Firebase app it reads.
package unnamed;

public final class InAppMessagingHolder {
    public FirebaseAppHolder firebaseApp;
}
