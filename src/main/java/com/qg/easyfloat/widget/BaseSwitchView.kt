/*
 * Abstract RelativeLayout base: each subclass decides how a MotionEvent is handled by
 * setTouchRangeListener, where the Marker callback is optional.
 */
package com.qg.easyfloat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.torrelia.login.Marker

abstract class BaseSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    abstract fun setTouchRangeListener(event: MotionEvent, callback: Marker? = null)
}
