/*
 * FloatManager runs a floating button that moves between three popups tagged "1" (full icon), "2"
 * (half-hidden edge icon) and "3" (menu), and tracks which one is up in the shared state field.
 * show builds popup 1, and a main-looper message 1, sent 3 seconds after it appears or is dragged,
 * swaps it for the half view. Tapping the full icon opens the menu when it is enabled, or
 * otherwise passes the click to clickListener. Touching the half view, or closing the menu or
 * choosing one of its items, goes through hide, which dismisses that popup and calls show again.
 * offsetX and offsetY hold the last dragged position, and all three popups are placed from it.
 */
package com.torrelia.login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.norlato.game.GameApp
import com.norlato.game.R
import java.lang.ref.WeakReference

object FloatManager {
    /**
     * Set by the popups' result and double-click callbacks, and reset to NO_SHOWING by close and
     * hide; show reads it to avoid rebuilding for the same activity.
     */
    private var state: FloatState = FloatState.NO_SHOWING
    /**
     * Screen position in px of the full popup, updated when a drag ends; offsetX > 500 places the
     * half view and the menu on the right side.
     */
    private var offsetX = 0
    private var offsetY = 0
    private var clickListener: View.OnClickListener? = null
    private var itemClickListener: ViewEventListener2? = null
    /**
     * Weak, so this singleton does not keep the Activity alive; show compares its class name and
     * the collapse message builds the half view on it.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * On the right side, the menu's x is the screen width minus this many dp.
     */
    private var menuOffsetDp = 315f
    /**
     * Raises the menu by this many dp when offsetY is larger than that; at 0 the menu keeps
     * offsetY.
     */
    private var marginDp = 0f
    // 消息1：主视图显示一段时间后收起为半隐藏视图
    private val handler = object : Handler(Looper.getMainLooper()) {
        // removeMessages drops any other queued collapse so it runs once; popup 1 is dismissed
        // even when the activity is gone and no half view is built.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                removeMessages(1)
                activityRef?.get()?.let {
                    createHalf(it)
                }
                PopupHelper.dismiss("1", true)
            }
        }
    }

    /**
     * Hides and dismisses the full view, then dismisses the half view and the menu.
     */
    private fun dismissAll(){
        val instance = PopupHelper
        instance.hide("1")
        instance.dismiss("1", true)
        instance.dismiss("2", true)
        instance.dismiss("3", true)
    }

    /**
     * A positive FloatOffsetY is taken as dp, otherwise a third of the screen height is used, e.g.
     * 2400 px tall gives 800.
     */
    fun initOffsetY(activity: Activity){
        val defaultOffsetY = ContextCodeManager.getScreenHeight(activity) / 3
        val offsetY = ConfigReader.getInt(activity, "FloatOffsetY")
        FloatManager.offsetY =
            if(offsetY > 0) {
                UiUtils.dpToPx(activity, offsetY.toFloat())
            }else {
                defaultOffsetY
            }
    }

    /**
     * Closes everything and puts the position back at the left edge, one third down the screen of
     * GameApp's current activity.
     */
    fun reset(){
        log("reset")
        close()
        offsetX = 0
        offsetY = ContextCodeManager.getScreenHeight(GameApp.getInstance().activity) / 3
    }

    /**
     * Cancels the pending collapse so it cannot fire while paused; the menu is removed but state
     * stays MENU_SHOWING, so onResume can rebuild the full view.
     */
    fun onPause(activity: Activity){
        log("pause $state")
        handler.removeMessages(1)
        if(state == FloatState.MENU_SHOWING){
            PopupHelper.hide("3")
            PopupHelper.dismiss("3", true)
        }
    }

    fun onResume(activity: Activity){
        log("resume $state")
        // A full view restarts its 3-second timer, a menu goes back to the full view through hide,
        // and a half view is left as it is.
        if(state == FloatState.WHOLE_SHOWING){
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 3000)
        } else if(state == FloatState.MENU_SHOWING){
            hide(activity, "3")
        }
    }

    /**
     * state becomes NO_SHOWING at once while the dismissal is posted to the main thread, so it
     * changes before the popups are actually gone.
     */
    fun close() {
        log("close")
        handler.removeMessages(1)
        Handler(Looper.getMainLooper()).post {
            dismissAll()
        }
        state = FloatState.NO_SHOWING
    }

    /**
     * 创建主视图
     */
    fun show(activity: Activity) {
        // Does nothing without user data, or when the same activity class already shows a popup;
        // otherwise it clears all three tags so only the new full view remains.
        log("create whole $offsetX $offsetY")
        if (AccountManager2.userData == null) {
            log("create whole return")
            return
        }
        val activityName = activity.localClassName
        val activityName2 = activityRef?.get()?.localClassName
        if (activityName == activityName2 && state != FloatState.NO_SHOWING) {
            log("create whole return")
            return
        }

        PopupHelper.dismiss("1", true)
        PopupHelper.dismiss("2", true)
        PopupHelper.dismiss("3", true)
        activityRef = WeakReference(activity)
        PopupHelper.with(activity)
            .setSidePattern(ViewConfig.RESULT_HORIZONTAL)
            .setImmersive(true)
            .setGravity(Gravity.START, offsetX, offsetY)
            .setLayout(R.layout.qg_layout_floating_view) { view ->
                bindMenuIcon(activity, view)
            }
            .setTag("1")
            .registerCallback {
                // Only a successful show marks the full view and starts the 3-second collapse.
                onResult { result, _, _ ->
                    log("whole create result: $result")
                    if (result) {
                        state = FloatState.WHOLE_SHOWING
                        handler.sendEmptyMessageDelayed(1, 3000)
                    }
                }
                onDoubleClick {
                    log("whole show")
                    state = FloatState.WHOLE_SHOWING
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, 3000)
                }
                // A finger down cancels the collapse so the icon is not swapped during a drag.
                onTouchStart { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        log("touch ACTION_DOWN")
                        handler.removeMessages(1)
                    }
                }
                // The log names this callback dragEnd; it stores where the view settled and
                // restarts the 3-second timer from there.
                onClick { view ->
                    log("dragEnd")
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    offsetX = location[0]
                    offsetY = location[1]
                    handler.removeMessages(1)
                    handler.sendEmptyMessageDelayed(1, 3000)
                }
            }
            .show()
    }

    fun setClickListenerOnly(listener: View.OnClickListener?){
        clickListener = listener
    }

    fun setMenuItemClickListener(listener: ViewEventListener2?){
        itemClickListener = listener
    }

    /**
     * 绑定主视图点击事件
     */
    private fun bindMenuIcon(activity: Activity, view2: View){
        // 点击图标
        val ivIcon = view2.findViewById<ImageView>(R.id.iv_icon)
        // Without an iv_icon in the layout the icon gets no click handling.
        ivIcon?.setOnClickListener {
            onIconClick(activity, it)
        }
    }

    private fun onNoop(view: View){

    }

    /**
     * 点击图标
     */
    private fun onIconClick(activity: Activity, view: View) {
        // With the menu enabled the menu opens and the full view is dismissed; otherwise the click
        // goes to clickListener, and nothing happens if that is null.
        log("onClick")
        val cp = AppConfig.getInstance()
        if (cp.menuEnabled) {
            createMenu(activity)
            PopupHelper.dismiss("1", true)
        } else {
            clickListener?.onClick(view)
        }
    }

    /**
     * 创建半隐藏视图
     */
    private fun createHalf(activity: Activity){
        log("create half $offsetX $offsetY")
        log("create half ${activity.localClassName}")
        // Only the x on the right side is changed: dpToPx(55)/2 is subtracted from the width, e.g.
        // 1080 - 165/2 = 998 at density 3, so part of the icon lies past the edge.
        val rs = offsetX > 500
        val winW = ContextCodeManager.getScreenWidth(activity)
        PopupHelper.with(activity)
            .setSidePattern(ViewConfig.RESULT_HORIZONTAL)
            .setImmersive(true)
            .setGravity(
                Gravity.START,
                if (rs) (winW - UiUtils.dpToPx(activity, 55f)/2) else offsetX,
                offsetY
            )
            .setLayout(R.layout.qg_layout_hide_float) { view2 ->
                bindHalfIcon(rs, view2)
            }
            .setDragEnable(false)
            .setTag("2")
            .registerCallback {
                onResult { result, _, _ ->
                    log("half create result: $result")
                    if (result) {
                        state = FloatState.HALF_SHOWING
                    }
                }
                onDoubleClick {
                    log("half show")
                    state = FloatState.HALF_SHOWING
                }
                // Any finger down on the half view restores the full view through hide.
                onTouchStart { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        hide(activity, "2")
                    }
                }
            }
            .show()
    }

    /**
     * 绑定半隐藏视图点击事件
     */
    private fun bindHalfIcon(rs: Boolean, view2: View){
        // 点击图标
        val ivIcon = view2.findViewById<ImageView>(R.id.iv_icon)
        // Clicks do nothing here, because the touch-start callback in createHalf already brings
        // back the full view; rs picks the right- or left-edge image.
        ivIcon?.setOnClickListener {
            onNoop(it)
        }
        ivIcon?.setImageResource(
            if(rs) R.drawable.qg_float_main_icon_half_rs
            else R.drawable.qg_float_main_icon_half_ls
        )
    }

    /**
     * 创建菜单视图
     */
    private fun createMenu(activity: Activity) {
        log("create menu $offsetX $offsetY")
        val rs = offsetX > 500
        val winW = ContextCodeManager.getScreenWidth(activity)

        // On the right side, e.g. 1080 - 315 dp × 3 = 135 px; on the left the menu starts at
        // offsetX.
        val x = if(rs){
            winW - UiUtils.dpToPx(activity, menuOffsetDp)
        }else {
            offsetX
        }
        // The margin is subtracted only when offsetY exceeds it, so y never goes below zero from
        // this step.
        val y = if(offsetY > UiUtils.dpToPx(activity, marginDp)) {
            offsetY - UiUtils.dpToPx(activity, marginDp)
        } else {
            offsetY
        }
        PopupHelper.with(activity)
            .setSidePattern(ViewConfig.RESULT_HORIZONTAL)
            .setImmersive(true)
            .setGravity(Gravity.START, x, y)
            .setLayout(
                if (rs)
                    R.layout.qg_layout_menu_float_right
                else
                    R.layout.qg_layout_menu_float_left
            ) { view2 ->
                bindMenuItems(activity, view2)
            }
            .setDragEnable(false)
            .setTag("3")
            .registerCallback {
                onResult { result, _, _ ->
                    log("menu create result: $result")
                    if (result) {
                        state = FloatState.MENU_SHOWING
                    }
                }
                onDoubleClick {
                    log("menu show")
                    state = FloatState.MENU_SHOWING
                }
                // Touches on the menu change nothing; its buttons handle closing.
                onTouchStart { _, _ ->
                }
            }
            .show()
    }

    /**
     * 绑定菜单点击事件
     */
    private fun bindMenuItems(activity: Activity, view2: View){
        // 点击关闭按钮
        val ivClose = view2.findViewById<ImageView>(R.id.icon)
        // Each view is optional; item n reports the index n (1 to 4) to itemClickListener together
        // with its layout.
        if(ivClose != null){
            ivClose.setOnClickListener {
                onMenuCloseClick(activity, it)
            }
        }
        val llItem1 = view2.findViewById<LinearLayout>(R.id.ll_menu1)
        if(llItem1 != null){
            llItem1.setOnClickListener {
                onMenuItem1Click(activity, llItem1, it)
            }
        }
        val llItem2 = view2.findViewById<LinearLayout>(R.id.ll_menu2)
        if(llItem2 != null){
            llItem2.setOnClickListener {
                onMenuItem2Click(activity, llItem2, it)
            }
        }
        val llItem3 = view2.findViewById<LinearLayout>(R.id.ll_menu3)
        if(llItem3 != null){
            llItem3.setOnClickListener {
                onMenuItem3Click(activity, llItem3, it)
            }
        }
        val llItem4 = view2.findViewById<LinearLayout>(R.id.ll_menu4)
        if(llItem4 != null){
            llItem4.setOnClickListener {
                onMenuItem4Click(activity, llItem4, it)
            }
        }
    }

    /**
     * 菜单点击关闭
     */
    private fun onMenuCloseClick(activity: Activity, view: View){
        hide(activity, "3")
    }

    /**
     * 菜单点击item1
     */
    private fun onMenuItem1Click(activity: Activity, item: LinearLayout, view2: View){
        // hide runs first and brings back the full view, then the listener is told which item was
        // chosen; items 2 to 4 follow the same order.
        hide(activity, "3")
        itemClickListener?.onItemClick(item, 1)
    }

    /**
     * 菜单点击item2
     */
    private fun onMenuItem2Click(activity: Activity, item: LinearLayout, view2: View){
        hide(activity, "3")
        itemClickListener?.onItemClick(item, 2)
    }

    /**
     * 菜单点击item3
     */
    private fun onMenuItem3Click(activity: Activity, item: LinearLayout, view2: View){
        hide(activity, "3")
        itemClickListener?.onItemClick(item, 3)
    }

    /**
     * 菜单点击item4
     */
    private fun onMenuItem4Click(activity: Activity, item: LinearLayout, view2: View){
        hide(activity, "3")
        itemClickListener?.onItemClick(item, 4)
    }

    /**
     * Clearing state before calling show lets show's same-activity check pass, so the full view is
     * rebuilt whichever popup was closed, unless user data is missing.
     */
    private fun hide(activity: Activity, popupName: String){
        val instance = PopupHelper
        instance.hide(popupName)
        instance.dismiss(popupName, true)
        state = FloatState.NO_SHOWING
        show(activity)
    }

    /**
     * Debug output under the tag FloatManager.
     */
    private fun log(msg: String){
        Log.d("FloatManager", msg)
    }
}
