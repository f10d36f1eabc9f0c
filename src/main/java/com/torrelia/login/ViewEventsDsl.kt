/*
 * Collects optional view event handlers through a Kotlin builder block. configure creates a new
 * EventsBuilder, runs the block on it, and stores it in builder, replacing any earlier one. Each
 * handler is a nullable function with a private setter, so only code inside EventsBuilder, such as
 * its same-named methods, can set it.
 */
package com.torrelia.login

import android.view.MotionEvent
import android.view.View

/**
 * @Description: 事件回调配置DSL构建器
 */
class ViewEventsDsl {
    /**
     * Because this is lateinit, reading builder before the first configure call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var builder: EventsBuilder

    // 主要配置方法
    fun configure(block: EventsBuilder.() -> Unit) {
        // apply runs the block with the new builder as receiver, so onClick { } inside the block
        // calls the builder method below.
        builder = EventsBuilder().apply(block)
    }

    /**
     * Setters are private; onTouchEnd and onDismiss have no setter method here and stay null.
     */
    inner class EventsBuilder {
        var onTouchStart: ((View, MotionEvent) -> Unit)? = null
            private set
        var onTouchEnd: ((View, MotionEvent) -> Unit)? = null
            private set
        var onClick: ((View) -> Unit)? = null
            private set
        var onDoubleClick: ((View) -> Unit)? = null
            private set
        var onLongClick: ((View) -> Unit)? = null
            private set
        var onDismiss: (() -> Unit)? = null
            private set
        var onResult: ((Boolean, String?, View?) -> Unit)? = null
            private set

        /**
         * Calling one of these methods again replaces the earlier handler. Only the last one is
         * kept.
         */
        fun onTouchStart(action: (View, MotionEvent) -> Unit) {
            onTouchStart = action
        }

        fun onClick(action: (View) -> Unit) {
            onClick = action
        }

        fun onDoubleClick(action: (View) -> Unit) {
            onDoubleClick = action
        }

        fun onLongClick(action: (View) -> Unit) {
            onLongClick = action
        }

        fun onResult(action: (Boolean, String?, View?) -> Unit) {
            onResult = action
        }
    }
}
