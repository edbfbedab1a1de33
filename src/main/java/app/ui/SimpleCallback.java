/*
 * Declares one callback method, onComplete, that takes no arguments and returns nothing.
 */
package app.ui;

public interface SimpleCallback {
    void onComplete();
}
