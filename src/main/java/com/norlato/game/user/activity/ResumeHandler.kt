/*
 * Writes one debug log line each time the user center resumes; it keeps no state.
 */
package com.norlato.game.user.activity

import android.util.Log

/**
 * The user center's resume hook (UserCenterActivity.onResume): it notes that the user center is
 * shown again, e.g. back from the bind or web page screens.
 */
object ResumeHandler {
    fun handleResume() {
        Log.d("GSUserCenterAct", "user center resumed")
    }
}
