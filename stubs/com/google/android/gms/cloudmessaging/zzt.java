/* Stand-in for Play services' cloud-messaging request exception (zzt, not served). */
package com.google.android.gms.cloudmessaging;

public class zzt extends Exception {
    public zzt(String message, Throwable cause) {
        super(message, cause);
    }
}
