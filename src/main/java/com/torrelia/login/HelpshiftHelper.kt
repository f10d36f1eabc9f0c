/*
 * Wraps the Helpshift SDK behind a single initialized flag: initialize reads its settings from
 * ConfigReader, builds the install options and installs the SDK, while logout, registerPushToken,
 * login and handlePush each do nothing until that install has succeeded. The flag is only ever set
 * to true, so initialize has to run first or the other calls are silently skipped.
 */
package com.torrelia.login

import android.app.Application
import android.text.TextUtils
import android.util.Log
import com.helpshift.Helpshift
import com.helpshift.UnsupportedOSVersionException

object HelpshiftHelper {
    /**
     * Set to true only after Helpshift.install returns; it stays false on missing config, a failed
     * class lookup or UnsupportedOSVersionException.
     */
    private var initialized = false

    fun logout() {
        if (!initialized) return
        Helpshift.logout()
    }

    fun initialize(application: Application) {
        val appId = ConfigReader.getString(application, "HS_App_Id")
        val domainName = ConfigReader.getString(application, "HS_Domain_Name")
        // Without both an app id and a domain nothing is installed, which leaves every other
        // method a no-op.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(domainName)) {
            return
        }

        val options = HashMap<String, Any>()
        options["enableInAppNotification"] = ConfigReader.getBoolean(application, "HS_InAppNotification")
        options["screenOrientation"] = ConfigReader.getInt(application, "HS_ScreenOrientation", -1)
        options["enableLogging"] = ConfigReader.getBoolean(application, "HS_Logging")

        // Optional notification resources are named in config and passed to Helpshift as resource
        // ids, looked up as drawable or raw; empty names are left out of the options.
        val notificationIcon = ConfigReader.getString(application, "HS_NotificationIcon")
        if (!TextUtils.isEmpty(notificationIcon)) {
            options["notificationIcon"] = ResourceLookup.getIdentifier(application, "drawable", notificationIcon)
        }
        val largeIcon = ConfigReader.getString(application, "HS_NotificationLargeIcon")
        if (!TextUtils.isEmpty(largeIcon)) {
            options["notificationLargeIcon"] = ResourceLookup.getIdentifier(application, "drawable", largeIcon)
        }
        val soundId = ConfigReader.getString(application, "HS_NotificationSoundId")
        if (!TextUtils.isEmpty(soundId)) {
            options["notificationSoundId"] = ResourceLookup.getIdentifier(application, "raw", soundId)
        }
        val channelId = ConfigReader.readString(application, "HS_NotificationChannelId")
        if (!TextUtils.isEmpty(channelId)) {
            options["notificationChannelId"] = channelId
        }

        // If the class cannot be loaded, the helper logs the failure and stays uninitialized
        // instead of calling install.
        try {
            Class.forName("com.helpshift.Helpshift")
        } catch (e: Exception) {
            Log.e("GSHelpshiftHelper", "class forName exception " + e.message)
            return
        }

        try {
            Helpshift.install(application, appId, domainName, options)
            initialized = true
        } catch (e: UnsupportedOSVersionException) {
            Log.e("GSHelpshiftHelper", "exception " + e.message)
        }
    }

    fun registerPushToken(firebaseNewToken: String) {
        if (!initialized) return
        Helpshift.registerPushToken(firebaseNewToken)
    }

    fun login(userId: String, userName: String) {
        if (!initialized) return
        val options = HashMap<String, String>()
        options["userId"] = userId
        options["userName"] = userName
        Helpshift.login(options)
    }

    fun handlePush(data: Map<String, String>) {
        if (!initialized) return
        Helpshift.handlePush(data)
    }
}
