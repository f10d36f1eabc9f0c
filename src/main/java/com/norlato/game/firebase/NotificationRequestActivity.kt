/*
 * Asks for the POST_NOTIFICATIONS runtime permission on Android 13 and later through a short-lived
 * activity. Callers use checkNotificationPermission to launch it. onCreate sets the layout and
 * calls requestNotification, which either shows the system prompt or finishes at once when the
 * permission is already granted. The activity closes as soon as the prompt returns, whatever the
 * user chose.
 */
package com.norlato.game.firebase

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.norlato.game.R
import com.norlato.game.base.BaseActivity
import com.google.firebase.messaging.FirebaseMessagingService

class NotificationRequestActivity : BaseActivity() {
    companion object {
        private const val TAG: String = "GSNotifyRequestAct"
        /**
         * Passed with the permission request; the result handler finishes for any code without
         * checking it.
         */
        private const val REQUEST_CODE: Int = 2403

        @JvmStatic
        fun checkNotificationPermission(activity: Activity) {
            // Below API 33 nothing is launched, since the runtime permission does not exist there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //在android 13 及以上检查通知弹窗权限
                try {
                    val directBootAction = FirebaseMessagingService.ACTION_DIRECT_BOOT_REMOTE_INTENT
                    var intent = Intent(
                        activity,
                        NotificationRequestActivity::class.java
                    )
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    // A failure to start the activity is only logged, so the caller carries on
                    // without a prompt.
                    Log.d(TAG, "" + e.message)
                }
            }
        }
    }

    private fun requestNotification() {
        val checkPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
        Log.d(TAG, "checkPermission $checkPermission")
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "requestPermissions")
            ActivityCompat.requestPermissions(
                this,
                arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS),
                REQUEST_CODE
            )
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qg_activity_main)
        // Checked again because the activity can be started directly, not only through
        // checkNotificationPermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotification()
        } else {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Finishes whether the permission was granted or denied.
        finish()
    }
}
