/* Stand-in for Play services' ApiException (not served): b = the status code. */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode) {
        this.statusCode = statusCode;
    }

    public int b() {
        return statusCode;
    }
}
