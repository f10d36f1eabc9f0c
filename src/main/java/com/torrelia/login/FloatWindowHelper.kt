/*
 * Turns one AnimationConfig into a panel window attached to the host activity. create obtains the
 * window token, waiting for a layout pass if needed, and createWindow adds a ParentFrameLayout
 * holding the config's view. Once the frame is laid out, it is positioned, animated in and
 * reported to the result callbacks. Touches arrive from the frame through onTouch, which moves the
 * window by rewriting params and calling updateViewLayout. The animating flag, params and
 * frameLayout are shared by the drag, snap, enter and exit paths, so drags and exitAnim are
 * ignored while any animation runs.
 */
package com.torrelia.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.IBinder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.qg.easyfloat.widget.ParentFrameLayout

/**
 * The window behind one float view (FloatWindowManager keeps one per tag): puts the config's layout
 * into the activity's window at the config's gravity and offset, follows a drag, lets the side
 * pattern place the view while or after it is dragged, and moves it in and out with the config's
 * window animator.
 */
class FloatWindowHelper(private val context: Context, val config: AnimationConfig) {

    interface CreateCallback {
        fun onCreateResult(isCreated: Boolean)
    }

    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * The one LayoutParams of this window; x and y are offsets from the top-left because gravity
     * is START|TOP, and every move rewrites them and then calls updateViewLayout.
     */
    val params = WindowManager.LayoutParams()
    /**
     * Null before createWindow and after remove; setVisibility, exitAnim and the keyboard reset
     * then do nothing.
     */
    internal var frameLayout: ParentFrameLayout? = null
    /**
     * Raw screen coordinates of the last accepted touch point, updated only on ACTION_DOWN and on
     * moves that pass the slop check.
     */
    private var lastX = 0f
    private var lastY = 0f
    /**
     * True while an enter, snap or exit animator runs.
     */
    private var animating = false

    /** In an activity whose window is not attached yet, the window is made once its content is laid out. */
    fun create(callback: CreateCallback) {
        val activity = context as? Activity
        // A window token exists only once the activity window is attached, e.g. not yet during
        // onCreate; posting to the content view defers creation until after that view is attached.
        if (activity != null && activity.window.decorView.windowToken == null) {
            activity.findViewById<View>(android.R.id.content).post {
                callback.onCreateResult(createWindow(activity.window.decorView.windowToken))
            }
        } else {
            // A non-activity context gets a null token; any failure of the add comes back as false
            // through createWindow's catch.
            callback.onCreateResult(createWindow(activity?.window?.decorView?.windowToken))
        }
    }

    private fun createWindow(token: IBinder?): Boolean = try {
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
        params.token = token
        params.format = PixelFormat.RGBA_8888
        params.gravity = Gravity.START or Gravity.TOP
        // NOT_TOUCH_MODAL passes touches outside the frame on to the activity, and NOT_FOCUSABLE
        // keeps keys and the keyboard with it (KeyboardHelper sets this flag again).
        // LAYOUT_NO_LIMITS lets an immersive window extend past the screen decorations.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            if (config.isImmersive) WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS else 0
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        val frame = ParentFrameLayout(context, config)
        frame.tag = config.tag
        // A ready-made view wins over the layout resource; with neither, the !! throws and the
        // catch reports a failure.
        val view = config.layoutView ?: LayoutInflater.from(context).inflate(config.layoutRes!!, frame, false)
        frame.addView(view)
        frame.touchListener = object : TouchEventListener {
            override fun onTouchEvent(event: MotionEvent) = onTouch(frame, event)
        }
        frame.layoutListener = object : ParentFrameLayout.LayoutListener {
            // Runs once the frame has a size, which place needs; success is reported here, after
            // placement, not when addView returns.
            override fun onLayoutReady() {
                place(frame)
                // The enter animator starts right after placement, and drags are ignored until it
                // ends.
                animate(WindowAnimator2(frame, params, windowManager, config).createEnterAnimator()) {}
                config.invokeView?.invoke(view)
                config.viewEventListener?.onViewResult(true, null, view)
                config.viewEvents?.builder?.onResult?.invoke(true, null, view)
            }
        }
        frameLayout = frame
        // The add comes last, so a failure in any earlier step never adds a window.
        windowManager.addView(frame, params)
        true
    } catch (e: Exception) {
        val msg = "Float window not shown: $e"
        config.viewEventListener?.onViewResult(false, msg, null)
        config.viewEvents?.builder?.onResult?.invoke(false, msg, null)
        ErrorLogger.log(msg)
        false
    }

    /**
     * Display size only; the origin is 0,0, which matches the START|TOP coordinates.
     */
    private fun screen(): Rect = Rect().also(windowManager.defaultDisplay::getRectSize)

    /** The gravity within the screen, plus the offset; a gravity without a vertical part means the top. */
    private fun place(frame: View) {
        // Example: gravity END, a 200x200 frame on a 1080x2340 screen and offset (0, 100) give
        // END|TOP, out.left 880 and out.top 0, so the window sits at (880, 100) in a left-to-right
        // layout.
        val gravity = if (config.gravity and Gravity.VERTICAL_GRAVITY_MASK == 0) config.gravity or Gravity.TOP else config.gravity
        val out = Rect()
        Gravity.apply(gravity, frame.width, frame.height, screen(), out, frame.layoutDirection)
        params.x = out.left + config.offset.first
        params.y = out.top + config.offset.second
        // The params change after the add, so the window manager must be told.
        windowManager.updateViewLayout(frame, params)
    }

    /** Where the side pattern puts a view of w x h at (x, y). */
    private fun sideOf(pattern: ViewConfig, x: Int, y: Int, w: Int, h: Int): Pair<Int, Int> {
        val screen = screen()
        val left = x
        // Gaps from the view to each screen edge; e.g. a 200x200 view at (100, 1000) on a
        // 1080x2340 screen has left 100, right 780, top 1000 and bottom 1140.
        val right = screen.width() - w - x
        val top = y
        val bottom = screen.height() - h - y
        // Ties go to the far edge: equal left and right gaps pick the right side, and equal top
        // and bottom gaps pick the bottom.
        val nearX = if (left < right) 0 else screen.width() - w
        val nearY = if (top < bottom) 0 else screen.height() - h
        return when (pattern) {
            ViewConfig.DEFAULT -> x to y
            ViewConfig.LEFT, ViewConfig.RESULT_LEFT -> 0 to y
            ViewConfig.RIGHT, ViewConfig.RESULT_RIGHT -> screen.width() - w to y
            ViewConfig.TOP, ViewConfig.RESULT_TOP -> x to 0
            ViewConfig.BOTTOM, ViewConfig.RESULT_BOTTOM -> x to screen.height() - h
            ViewConfig.AUTO_HORIZONTAL, ViewConfig.RESULT_HORIZONTAL -> nearX to y
            ViewConfig.AUTO_VERTICAL, ViewConfig.RESULT_VERTICAL -> x to nearY
            // AUTO_SIDE takes the axis with the smaller gap and prefers the horizontal one on a
            // tie; the example above gives (0, 1000) because 100 <= 1000.
            ViewConfig.AUTO_SIDE, ViewConfig.RESULT_SIDE ->
                if (minOf(left, right) <= minOf(top, bottom)) nearX to y else x to nearY
        }
    }

    /**
     * Every touch goes to the touch callbacks. A move past the touch slop starts a drag (the views
     * inside then get no click); the window follows the finger within the screen, kept to its edge
     * by the plain and AUTO_ patterns. When the finger lifts, a RESULT_ pattern moves it to its
     * edge first; then the drag-end callbacks run.
     */
    private fun onTouch(frame: View, event: MotionEvent) {
        config.viewEventListener?.onViewTouch(frame, event)
        config.viewEvents?.builder?.onTouchStart?.invoke(frame, event)
        // The touch callbacks above run even when dragging is off or an animation runs; clearing
        // isTouchConsumed leaves such touches to the views inside.
        if (!config.isDraggable || animating) {
            config.isTouchConsumed = false
            return
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                config.isTouchConsumed = false
                // Only the start point is recorded; nothing moves until ACTION_MOVE passes the
                // slop.
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                val slop = ViewConfiguration.get(context).scaledTouchSlop
                // Until the first drag step, lastX and lastY stay at the down point, so the slop
                // is measured from there; e.g. with a slop of 24 px, a move of (10, 15) gives 325
                // < 576 and is ignored. Once a drag has started, every move counts.
                if (!config.isTouchConsumed && dx * dx + dy * dy < slop * slop) return
                config.isTouchConsumed = true
                val screen = screen()
                // The window is kept inside the screen; maxOf(0, …) keeps the range valid when the
                // view is wider or taller than the screen, where coerceIn would throw, and pins it
                // at 0.
                var x = (params.x + dx).toInt().coerceIn(0, maxOf(0, screen.width() - frame.width))
                var y = (params.y + dy).toInt().coerceIn(0, maxOf(0, screen.height() - frame.height))
                // The split relies on ViewConfig's order: patterns before RESULT_LEFT hold the
                // view to their edge during the drag, while RESULT_LEFT and later act only when
                // the finger lifts.
                if (config.sidePattern < ViewConfig.RESULT_LEFT) {
                    sideOf(config.sidePattern, x, y, frame.width, frame.height).let { x = it.first; y = it.second }
                }
                params.x = x
                params.y = y
                windowManager.updateViewLayout(frame, params)
                // The reference point moves only after an applied move, so each delta is relative
                // to the last applied position.
                lastX = event.rawX
                lastY = event.rawY
                config.viewEventListener?.onViewTouchEnd(frame, event)
                config.viewEvents?.builder?.onTouchEnd?.invoke(frame, event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A touch that never passed the slop is not a drag and ends here with no callback.
                if (!config.isTouchConsumed) return
                if (config.sidePattern >= ViewConfig.RESULT_LEFT) snapToSide(frame) else dragEnd(frame)
            }
        }
    }

    private fun snapToSide(frame: View) {
        // ValueAnimator's default duration applies; e.g. moving from x 100 to 0, params.x is 50 at
        // fraction 0.5.
        val startX = params.x
        val startY = params.y
        val (endX, endY) = sideOf(config.sidePattern, startX, startY, frame.width, frame.height)
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            val f = it.animatedValue as Float
            params.x = startX + ((endX - startX) * f).toInt()
            params.y = startY + ((endY - startY) * f).toInt()
            // remove can take the window out mid-animation, and updating a detached view throws,
            // so those frames are skipped.
            if (frame.isAttachedToWindow) windowManager.updateViewLayout(frame, params)
        }
        // The drag-end callbacks wait for the snap to finish.
        animate(animator) { dragEnd(frame) }
    }

    /** Runs the animator (no drag meanwhile), then end; without an animator, end at once. */
    private fun animate(animator: Animator?, end: () -> Unit) {
        // When the window animator gives none, end runs at once, so an exit then removes the view
        // immediately.
        if (animator == null) {
            end()
            return
        }
        // Set before start, so the drag and exitAnim guards see it from the first frame.
        animating = true
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animating = false
                end()
            }
        })
        animator.start()
    }

    private fun dragEnd(frame: View) {
        // Clearing the flag lets the next touch start fresh.
        config.isTouchConsumed = false
        config.viewEventListener?.onViewClick(frame)
        config.viewEvents?.builder?.onClick?.invoke(frame)
    }

    fun setDraggable(draggable: Boolean) {
        config.setDraggable(draggable)
    }

    /** Also ends a drag under way. */
    fun disableDrag() {
        config.isTouchConsumed = false
        config.setDraggable(false)
    }

    /** Shows (the show callbacks run) or hides (the hide callbacks run) the view; isDraggable is the drag setting from now on. */
    fun setVisibility(visibility: Int, isDraggable: Boolean) {
        // Without a window or its content view, nothing changes, not even the drag setting.
        val frame = frameLayout ?: return
        if (frame.childCount < 1) return
        config.setDraggable(isDraggable)
        frame.visibility = visibility
        // Child 0 is the view that createWindow added.
        val view = frame.getChildAt(0)
        if (visibility == View.VISIBLE) {
            config.viewEventListener?.onViewReleased(view)
            config.viewEvents?.builder?.onDoubleClick?.invoke(view)
        } else {
            config.viewEventListener?.onViewLongClick(view)
            config.viewEvents?.builder?.onLongClick?.invoke(view)
        }
    }

    /** Takes the view out of the window at once; the dismiss callbacks run as it detaches. */
    fun remove() {
        // The tag's registration goes first; the view is removed only while still attached, since
        // removing an unattached view throws.
        FloatWindowManager.removeFloatWindow(config.tag)
        frameLayout?.let { if (it.isAttachedToWindow) windowManager.removeViewImmediate(it) }
        // A second remove then skips the view and only repeats the manager removal.
        frameLayout = null
    }

    /** Moves the view out with the config's window animator, then removes it. */
    fun exitAnim() {
        val frame = frameLayout ?: return
        // No exit while the enter, a snap or an earlier exit animates; that call is simply
        // dropped.
        if (animating) return
        animate(WindowAnimator2(frame, params, windowManager, config).createExitAnimator()) { remove() }
    }
}
