/*
 * Declares a one-method callback through which a MotionEvent is handed to its implementer.
 */
package com.torrelia.login

import android.view.MotionEvent

interface TouchEventListener {
    fun onTouchEvent(event: MotionEvent)
}
