/*
 * Builds ValueAnimators that slide a floating window between its current position and a spot just
 * past one screen edge, moving only x or only y. computeSnapTarget picks the axis and the
 * off-screen end value from the ViewConfig pattern and the window's gaps to the display edges.
 * createAnimator turns that into an animator whose frames write into the shared LayoutParams and
 * push them through WindowManager. Enter animations run from the off-screen value to the current
 * one, and exit animations run the reverse.
 */
package com.torrelia.login

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.WindowManager

/**
 * 边缘吸附动画实现
 */
open class EdgeSnapAnimator : WindowAnimator {

    /**
     * Returns (end, start, horizontal): end is the off-screen coordinate, start is the current
     * params.x or params.y, and the flag says which of the two is animated.
     */
    private fun computeSnapTarget(
        v: View, params: WindowManager.LayoutParams,
        windowManager: WindowManager, pattern: ViewConfig
    ): Triple<Int, Int, Boolean> = Rect().also(windowManager.defaultDisplay::getRectSize).run {
        // 与 left/top/right/bottom 的距离
        val itemDiffX1 = params.x
        // getRectSize fills the rect from 0,0, so right is the display width and bottom is the
        // display height; these four values are the gaps to each edge.
        val itemDiffX2 = right - (params.x + v.right)
        val itemDiffY1 = params.y
        val itemDiffY2 = bottom - (params.y + v.bottom)
        val isHorizontal: Boolean
        val endValue: Int
        val startValue: Int
        when (pattern) {
            ViewConfig.DEFAULT, ViewConfig.AUTO_HORIZONTAL, ViewConfig.RESULT_HORIZONTAL -> {
                isHorizontal = true
                startValue = params.x
                // Ties go right: on a 1080-wide display, a view 200 wide at x=440 has gaps of 440
                // and 440, so the end is 1080 rather than -200.
                endValue = if (itemDiffX1 < itemDiffX2) {
                    // Using -v.right places the whole view just past the left edge.
                    0 - v.right
                } else {
                    right
                }
            }
            ViewConfig.AUTO_VERTICAL, ViewConfig.RESULT_VERTICAL -> {
                isHorizontal = false
                startValue = params.y
                endValue = if (itemDiffY1 < itemDiffY2) {
                    0 - v.bottom
                } else {
                    bottom + getStatusBarOffset(v, params)
                }
            }
            ViewConfig.LEFT, ViewConfig.RESULT_LEFT -> {
                isHorizontal = true
                startValue = params.x
                endValue = 0 - v.right
            }
            ViewConfig.TOP, ViewConfig.RESULT_TOP -> {
                isHorizontal = false
                startValue = params.y
                endValue = 0 - v.bottom
            }
            ViewConfig.RIGHT, ViewConfig.RESULT_RIGHT -> {
                isHorizontal = true
                startValue = params.x
                endValue = right
            }
            ViewConfig.BOTTOM, ViewConfig.RESULT_BOTTOM -> {
                isHorizontal = false
                startValue = params.y
                endValue = bottom + getStatusBarOffset(v, params)
            }
            else -> {
                // Other patterns pick the nearer axis, and ties go horizontal; for example, gaps
                // of 50/900 across and 300/1200 down give 50 <= 300, so the view leaves to the
                // left.
                if (Math.min(itemDiffX1, itemDiffX2) <= Math.min(itemDiffY1, itemDiffY2)) {
                    isHorizontal = true
                    startValue = params.x
                    endValue = if (itemDiffX1 < itemDiffX2) {
                        0 - v.right
                    } else {
                        right
                    }
                } else {
                    isHorizontal = false
                    startValue = params.y
                    endValue = if (itemDiffY1 < itemDiffY2) {
                        0 - v.bottom
                    } else {
                        bottom + getStatusBarOffset(v, params)
                    }
                }
            }
        }
        Triple(endValue, startValue, isHorizontal)
    }

    /**
     * 当 view 在屏幕上的 y 坐标与 params.y 相同时返回状态栏高度，
     * 用于修正吸附至底部时的终点位置；否则返回 0
     */
    private fun getStatusBarOffset(v: View, params: WindowManager.LayoutParams): Int {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        return if (location[1] == params.y) {
            ScreenUtil.statusBarHeight(v)
        } else {
            0
        }
    }

    private fun createAnimator(
        v: View, params: WindowManager.LayoutParams, windowManager: WindowManager,
        pattern: ViewConfig, exit: Boolean
    ): Animator = computeSnapTarget(v, params, windowManager, pattern).run {
        // Exit runs from the current position to the off-screen value; enter runs the same two
        // values in reverse.
        ValueAnimator.ofInt(
            if (exit) second else first,
            if (exit) first else second
        ).also { ani ->
            ani.addUpdateListener(ValueAnimator.AnimatorUpdateListener { va ->
                try {
                    val value = va.animatedValue as Int
                    // third is the horizontal flag, so each frame changes only one coordinate of
                    // the shared params.
                    if (third) {
                        params.x = value
                    } else {
                        params.y = value
                    }
                    windowManager.updateViewLayout(v, params)
                } catch (ignore: Exception) {
                    // If updateViewLayout throws, for example once the view is detached from the
                    // window manager, the animator cancels itself instead of failing on every
                    // frame.
                    ani.cancel()
                }
            })
        }
    }

    override fun createExitAnimator(
        view: View, params: WindowManager.LayoutParams,
        windowManager: WindowManager, sidePattern: ViewConfig
    ): Animator = createAnimator(view, params, windowManager, sidePattern, true)

    override fun createEnterAnimator(
        view: View, params: WindowManager.LayoutParams,
        windowManager: WindowManager, sidePattern: ViewConfig
    ): Animator = createAnimator(view, params, windowManager, sidePattern, false)
}
