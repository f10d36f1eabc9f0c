/*
 * Checks the overlay permission and opens the system settings page to request it.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * The permission to draw over other apps, which a float window outside the current activity needs.
 */
object PermissionRequester {

    /**
     * Below Android 6 (API 23) the permission is granted at install, so the check is true there
     * without asking Settings.
     */
    fun hasPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /**
     * Opens the system page where the user grants it, and answers with the permission as it stands
     * now; a show after the user comes back finds it granted.
     */
    fun request(activity: Activity, callback: PermissionCallback) {
        if (!hasPermission(activity)) {
            // The package: URI opens the settings page for this app only, and nothing waits for
            // the user to leave it.
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            )
        }
        callback.onPermissionResult(hasPermission(activity))
    }
}
