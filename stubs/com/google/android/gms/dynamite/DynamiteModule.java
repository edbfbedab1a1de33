/* Stand-in for com.google.android.gms.dynamite.DynamiteModule (its LoadingException only). */
package com.google.android.gms.dynamite;

public class DynamiteModule {
    public static class LoadingException extends Exception {
        public LoadingException(String message) {
            super(message);
        }
    }
}

