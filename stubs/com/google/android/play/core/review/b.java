// Stand-in for Play In-App Review's ReviewManager under its obfuscated name (not served): a(activity,
// info) is launchReviewFlow, which finishes at once without showing anything.
package com.google.android.play.core.review;

import android.app.Activity;

import unnamed.Task2;
import unnamed.Tasks;

public class b {
    public Task2 a(Activity activity, ReviewInfo info) {
        return Tasks.forResult(null);
    }
}
