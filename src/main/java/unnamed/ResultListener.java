/*
 * Joins BaseListener and CallbackHolder, adding a SessionCallback setter and a Session getter.
 */
package unnamed;

public interface ResultListener extends BaseListener, CallbackHolder {

    void setCallback(SessionCallback callback);

    Session getSession();
}
