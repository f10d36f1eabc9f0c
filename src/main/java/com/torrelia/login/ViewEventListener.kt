/*
 * Callbacks for a view's dismissal, clicks, long clicks, release, touch and touch end, plus a
 * success or failure result with an optional message and view.
 */
package com.torrelia.login

import android.view.MotionEvent
import android.view.View

interface ViewEventListener {
    fun onDismiss()
    fun onViewClick(view: View)
    fun onViewLongClick(view: View)
    fun onViewReleased(view: View)
    fun onViewResult(success: Boolean, message: String?, view: View?)
    fun onViewTouch(view: View, event: MotionEvent)
    fun onViewTouchEnd(view: View, event: MotionEvent)
}
