// Stand-in for com.google.android.play.core.review.ReviewInfo (Play In-App Review, not served).
package com.google.android.play.core.review;

public class ReviewInfo {
}
