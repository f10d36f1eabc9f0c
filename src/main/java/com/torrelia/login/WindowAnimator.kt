/*
 * Creates Animators for a view entering and leaving a window, given its layout params, window
 * manager and ViewConfig; either method may return null.
 */
package com.torrelia.login

import android.animation.Animator
import android.view.View
import android.view.WindowManager

interface WindowAnimator {
    fun createEnterAnimator(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, config: ViewConfig): Animator?
    fun createExitAnimator(view: View, params: WindowManager.LayoutParams, windowManager: WindowManager, config: ViewConfig): Animator?
}
