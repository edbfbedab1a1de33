/*
 * Stand-in for Play In-App Review's ReviewManagerFactory (not served here): there is no Play
 * Store to talk to, so every review request fails as it does on a device without the official
 * Play Store (error -1).
 */
package com.google.android.play.core.review;

import android.content.Context;

import unnamed.Task2;

public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return () -> {
            Task2 task = new Task2();
            task.trySetException(new IllegalStateException(
                    "Review Error(-1): Play Store app is either not installed or not the official version"));
            return task;
        };
    }
}
