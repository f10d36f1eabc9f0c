// Stand-in for Play In-App Review: requests and launches the review flow, logged.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandIn;

/** StandIn.failNext(REVIEW): the next request fails. The flow shows nothing here and completes. */
public class ReviewManager {
    ReviewManager() {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        if (StandIn.take(StandIn.REVIEW, StandIn.FAIL)) {
            Log.d(StandIn.REVIEW, "requestReviewFlow failed");
            // The SDK fails with a ReviewException; this stub uses IllegalStateException.
            return Tasks.forException(new IllegalStateException("review request failed"));
        }
        Log.d(StandIn.REVIEW, "requestReviewFlow");
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.d(StandIn.REVIEW, "launchReviewFlow " + activity.getClass().getSimpleName());
        return Tasks.forResult(null);
    }
}
