/*
 * Holds a host view, its window layout params and WindowManager, and asks the configured
 * windowAnimator for enter or exit animators using the config's sidePattern.
 */
package com.torrelia.login

import android.animation.Animator
import android.view.View
import android.view.WindowManager

class WindowAnimator2(
    private val hostView: View,
    private val layoutParams: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val animConfig: AnimationConfig
) {
    /**
     * Returns null when animConfig has no windowAnimator, so callers must handle no animation.
     */
    fun createExitAnimator(): Animator? {
        return animConfig.windowAnimator?.createExitAnimator(hostView, layoutParams, windowManager, animConfig.sidePattern)
    }

    fun createEnterAnimator(): Animator? {
        return animConfig.windowAnimator?.createEnterAnimator(hostView, layoutParams, windowManager, animConfig.sidePattern)
    }
}
