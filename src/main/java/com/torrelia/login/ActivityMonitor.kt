/*
 * Keeps a weak reference to the last resumed activity, set by lifecycle callbacks that initialize
 * registers on the application. The activity itself is never kept alive by this object.
 */
package com.torrelia.login

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the activity on top from process start (QGFloatInitializer starts it), for float windows
 * built from a plain context.
 */
object ActivityMonitor {

    private var current: WeakReference<Activity>? = null

    fun initialize(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
                current = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // Cleared only when the destroyed activity is the one held: with A and then B
                // resumed, destroying A leaves B current.
                if (current?.get() === activity) current = null
            }
        })
    }

    fun getCurrentActivity(): Activity? = current?.get()
}
