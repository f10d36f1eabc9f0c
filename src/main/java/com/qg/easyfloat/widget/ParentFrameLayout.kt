/*
 * Root container for a floating view, driven by an AnimationConfig it does not own. Key events are
 * checked before the input method sees them. Touch events are mirrored to an optional
 * TouchEventListener. Detaching fires the config's dismiss callbacks, and the first layout pass
 * notifies a LayoutListener once.
 */
package com.qg.easyfloat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout
import com.torrelia.login.AnimationConfig
import com.torrelia.login.KeyboardHelper
import com.torrelia.login.TouchEventListener

/**
 * A Layout of the most parent view.
 * 1、Realize the interface of view gone by back press.
 * 2、Consume miss touch.
 * 3、Realize the monitoring {@link #onDetachedFromWindow}.
 */
@SuppressLint("ViewConstructor")
internal class ParentFrameLayout @JvmOverloads constructor(
    context: Context,
    private val config: AnimationConfig,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var touchListener: TouchEventListener?  = null

    var layoutListener: LayoutListener? = null
    /**
     * Guards onLayoutReady so it fires on the first layout pass only; later passes stay silent
     * even when the bounds change.
     */
    private var layoutDone = false

    interface LayoutListener {
        fun onLayoutReady()
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        // Only a back key on ACTION_DOWN triggers resetWindowFlags for config.tag. The event still
        // goes to super, so this method never consumes it.
        if (!config.isBackDismissible) return super.dispatchKeyEventPreIme(event)

        event?.let {
            if (it.action == KeyEvent.ACTION_DOWN) {
                //处理返回逻辑
                if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                    KeyboardHelper.resetWindowFlags(config.tag)
                }
            }
        }

        return super.dispatchKeyEventPreIme(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?) :Boolean {
        ev?.also {
            touchListener?.onTouchEvent(it)
        }

        // Returning true when isTouchConsumed makes this layout take the gesture from its
        // children; otherwise the default decision applies, and the listener sees the event either
        // way.
        return config.isTouchConsumed || super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?) :Boolean {
        ev?.also {
            touchListener?.onTouchEvent(it)
        }

        return config.isTouchConsumed || super.onTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Both dismiss hooks run, the listener first and then the builder's lambda, and each is
        // skipped when null.
        config.viewEventListener?.onDismiss()
        config.viewEvents?.builder?.onDismiss?.invoke()
    }



    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (!layoutDone) {
            layoutDone = true
            layoutListener?.onLayoutReady()
        }
    }
}
