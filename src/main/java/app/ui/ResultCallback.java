/*
 * Callback receiving one boolean that reports whether an operation succeeded.
 */
package app.ui;

public interface ResultCallback {
    void onResult(boolean success);
}
