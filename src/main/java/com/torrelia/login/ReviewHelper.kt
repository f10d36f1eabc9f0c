/*
 * Runs the Play in-app review flow as two async steps: request a ReviewInfo, then launch the
 * review UI with it. The listener's onFinish is called once per request, either when the request
 * fails or when the launch completes. Because of this, onFinish alone does not tell the caller
 * whether a review was shown.
 */
package com.torrelia.login

import android.app.Activity
import android.util.Log
import com.norlato.game.listener.CallBackListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object ReviewHelper {
    fun requestReview(activity: Activity, listener: CallBackListener?) {
        val manager = ReviewManagerFactory.create(activity)
        val requestReviewFlow = manager.requestReviewFlow()
        requestReviewFlow.addOnCompleteListener { task ->
            launchReview(manager, activity, listener, task)
        }
    }

    private fun launchReview(manager: ReviewManager, activity: Activity, listener: CallBackListener?, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val launchReviewFlow = manager.launchReviewFlow(activity, reviewInfo)
            launchReviewFlow.addOnCompleteListener { task2 ->
                onReviewFlowComplete(listener, task2)
            }
        } else {
            Log.d("GooglePlayReview", "task not success")
            listener?.onFinish()
        }
    }

    /**
     * The launch task's success is not inspected; completion of any kind triggers onFinish.
     */
    private fun onReviewFlowComplete(listener: CallBackListener?, task: Task<*>) {
        Log.d("GooglePlayReview", "OnComplete")
        listener?.onFinish()
    }
}
