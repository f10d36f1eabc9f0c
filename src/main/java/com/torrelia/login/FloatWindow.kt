/*
 * Provides static entry points and a fluent builder for showing, hiding and dismissing floating
 * windows identified by a tag. create prefers an Activity context: it uses the given context if
 * that is an Activity, otherwise the current activity from ActivityMonitor, and falls back to the
 * given context when there is none. The builder collects its settings into one AnimationConfig.
 * show then either displays the window at once, asks for overlay permission first, or reports an
 * error. Creating the window and changing its visibility go through FloatWindowManager.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Context
import android.view.View

class FloatWindow {

    companion object {

        fun create(context: Context): FloatWindowBuilder {
            // A non-activity context is swapped for the current activity when one is known,
            // because requestPermission needs an Activity.
            return if (context is Activity) {
                FloatWindowBuilder(context)
            } else {
                val activity = ActivityMonitor.getCurrentActivity()
                if (activity != null) {
                    FloatWindowBuilder(activity)
                } else {
                    FloatWindowBuilder(context)
                }
            }

        }

        fun hide(tag: String?) = FloatWindowManager.instance.setFloatVisibility(false, tag, false)

        fun showWithFlag(tag: String?, flag: Boolean) = FloatWindowManager.instance.setFloatVisibility(true, tag, flag)

        fun with(activity: Activity): FloatWindowBuilder = create(activity)

        /** force: removed at once; else moved out by the window animator first. */
        fun dismiss(tag: String?, force: Boolean) =
            FloatWindowManager.getFloatWindow(tag)?.run { if (force) remove() else exitAnim() }
    }

    class FloatWindowBuilder(private val context: Context) : PermissionCallback {
        private val config = AnimationConfig()

        fun setContent(textValue: String?): FloatWindowBuilder {
            config.setContent(textValue)
            return this
        }

        fun setCancelable(cancelable: Boolean): FloatWindowBuilder {
            config.setCancelable(cancelable)
            return this
        }

        fun setDraggable(draggable: Boolean): FloatWindowBuilder {
            config.setDraggable(draggable)
            return this
        }

        fun show() {
            // The checks run in order. A missing layout fails first. A window scoped to the
            // current activity, or an app that already has permission, is shown at once. Otherwise
            // permission is requested.
            if (config.layoutRes == null && config.layoutView == null)
                showError("No layout exception. You need to set up the layout file.")
            else if (config.displayScope == DisplayScope.CURRENT_ACTIVITY || PermissionRequester.hasPermission(context))
                showFloat()
            else
                requestPermission()
        }

        /**
         * PermissionRequester calls this with the result of the request; a refusal is reported
         * through showError but not thrown.
         */
        override fun onPermissionResult(isRequestResult: Boolean) {
            if (isRequestResult)
                showFloat()
            else
                showError("No permission exception. You need to turn on overlay permissions.")
        }

        private fun requestPermission() {
            // Only an Activity can start the permission request; any other context is reported as
            // an error without throwing.
            if (context is Activity)
                PermissionRequester.request(context, this)
            else showError("Context exception. Request Permission need to pass in a activity context.")
        }

        private fun showFloat() {
            FloatWindowManager.instance.createFloatWindow(context, config)
        }

        private fun showError(errorMsg: String) {
            // Both listener styles are told of the failure, the viewEventListener and the DSL
            // builder's onResult, before the message is logged.
            config.viewEventListener?.onViewResult(false, errorMsg, null)
            config.viewEvents?.builder?.onResult?.invoke(false, errorMsg, null)
            ErrorLogger.log(errorMsg)
            // Only these messages are thrown to the caller; the permission and context-request
            // errors above are reported but not thrown.
            if (errorMsg == "Context exception. Activity float need to pass in a activity context." ||
                errorMsg == "No layout exception. You need to set up the layout file." ||
                errorMsg == "Uninitialized exception. You need to initialize in the application."
            )
                throw Exception(errorMsg)
        }

        fun setLayoutWithOffset(resource: Int, x: Int, y: Int): FloatWindowBuilder {
            config.setLayoutRes(resource)
            // setGravity writes the same offset field, so whichever of the two is called last
            // decides the offset.
            config.setOffset(Pair(x, y))
            return this
        }

        fun setAnimation(resource: Int, animation: FloatAnimation?): FloatWindowBuilder {
            config.setAnimRes(resource)
            config.setAnimation(animation)
            return this
        }

        fun setSidePattern(sidePattern: ViewConfig): FloatWindowBuilder {
            config.setSidePattern(sidePattern)
            return this
        }

        fun setImmersive(immersive: Boolean): FloatWindowBuilder {
            config.setImmersive(immersive)
            return this
        }

        fun setGravity(gravity: Int, offsetX: Int, offsetY: Int): FloatWindowBuilder {
            config.setGravity(gravity)
            config.setOffset(Pair(offsetX, offsetY))
            return this
        }

        /** invokeView is given the layout's view once the window shows it. */
        fun setLayout(resource: Int, invokeView: (View) -> Unit): FloatWindowBuilder {
            config.setLayoutRes(resource)
            config.setInvokeView(invokeView)
            return this
        }

        fun setTag(tag: String?): FloatWindowBuilder {
            config.tag = tag
            return this
        }

        fun setDragEnable(dragEnable: Boolean) = setDraggable(dragEnable)

        /**
         * registerCallback is the same as configureLayout; each call builds a fresh ViewEventsDsl
         * from the given block and passes it to setViewEvents.
         */
        fun registerCallback(builder: ViewEventsDsl.EventsBuilder.() -> Unit) = configureLayout(builder)

        fun configureLayout(builder: ViewEventsDsl.EventsBuilder.() -> Unit): FloatWindowBuilder {
            val dsl = ViewEventsDsl()
            dsl.configure(builder)
            config.setViewEvents(dsl)
            return this
        }
    }
}
