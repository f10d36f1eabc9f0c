/*
 * Base for the app's activities that makes the status bar transparent and keeps the activity on
 * the EventBus from onCreate to onDestroy. A logout event posted there closes every open screen
 * built on this base. Subclasses end themselves through the finishWith helpers, which pair a
 * result code with finish(). The loading helpers catch any Throwable and only log it, so a failing
 * dialog does not crash the caller.
 */
package com.norlato.game.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.qg.eventbus.Subscribe
import com.qg.eventbus.ThreadMode
import com.torrelia.login.ActionEvent
import com.sdk.login.BackPressHandler
import com.torrelia.login.EventBus
import com.torrelia.login.WaitingDialog
import com.torrelia.login.ToastHelper
import com.torrelia.login.UiUtils

abstract class BaseActivity: FragmentActivity() {

    /**
     * Failure code for the caller; -100 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so
     * callers can tell all three outcomes apart.
     */
    val RESULT_FAILED = -100

    private val TAG = "GSBaseAct"

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.setTransparentStatusBar(this)
        EventBus.getDefault().register(this)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // The check keeps unregister from running for an activity that is not registered.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    open fun finishWithOK(){
        setResult(Activity.RESULT_OK)
        finish()
    }

    open fun finishWithOK(data :Intent?){
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    open fun finishWithFail(){
        this.setResult(RESULT_FAILED)
        this.finish()
    }

    /**
     * The message goes back under the "error" extra; a null errMsg still sends the intent.
     */
    open fun finishWithFail(errMsg :String?) {
        val intent = Intent()
        intent.putExtra("error", errMsg)
        setResult(RESULT_FAILED, intent)
        finish()
    }

    open fun finishWithCancel(){
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun dismissLoading() {
        try {
            WaitingDialog.dismissWaiting(this)
        } catch (t: Throwable) {
            Log.e(TAG, "dismissLoading " + t.message)
        }
    }

    fun dismissLoadingDelayed() {
        try {
            WaitingDialog.dismissWaiting(this)
        } catch (t: Throwable) {
            Log.e(TAG, "dismissLoading " + t.message)
        }
    }

    fun showLoading(text :String?) {
        try {
            WaitingDialog.showWaiting(this, text)
        } catch (t: Throwable) {
            Log.e(TAG, "showLoading " + t.message)
        }
    }

    protected open fun showToast(str: String?) {
        ToastHelper.showToast(this, str)
    }

    protected open fun showToast(resId: Int) {
        this.showToast(this.getString(resId))
    }

    protected open fun showLongToast(str: String?) {
        Toast.makeText(this, str, Toast.LENGTH_LONG).show()
    }

    /**
     * Delivered on the main thread; any other action is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(event: ActionEvent) {
        if (event.action == "action.logout") {
            this.finish()
        }
    }

    override fun onBackPressed() {
        // BackPressHandler gets the first chance; when it reports the press handled, the default
        // back behaviour is skipped.
        if (BackPressHandler.handleBackPressed(this)) {
            return
        }
        super.onBackPressed()
    }
}
