/*
 * Stand-in for Play In-App Review's ReviewManager (not served here); tasks are the Tasks
 * stand-in unnamed.Task2.
 */
package com.google.android.play.core.review;

import unnamed.Task2;

public interface ReviewManager {
    Task2 requestReviewFlow();

    /** Starts the review sheet; with no Play Store here it finishes at once without showing anything. */
    default Task2 launchReviewFlow(android.app.Activity activity, ReviewInfo info) {
        return unnamed.Tasks.forResult(null);
    }
}
