package com.torrelia.login

import android.content.Context
import android.view.View
import java.util.concurrent.ConcurrentHashMap

/**
 * FloatWindowManager — Thread-safe registry for floating window instances.
 *
 * Manages creation, storage, retrieval, and lifecycle control of EasyFloat overlays.
 * Windows are keyed by tag (defaults to "default") in a [ConcurrentHashMap].
 */
object FloatWindowManager {

    val instance = this

    private val floatWindows = ConcurrentHashMap<String, FloatWindowHelper>()

    /** Resolves null tag to "default" key. */
    private fun String?.tagOrDefault(): String = this ?: "default"

    /** Removes and returns the [FloatWindowHelper] for the given tag. */
    fun removeFloatWindow(tag: String?): FloatWindowHelper? =
        floatWindows.remove(tag.tagOrDefault())

    /** Returns the [FloatWindowHelper] for the given tag, or null. */
    fun getFloatWindow(tag: String?): FloatWindowHelper? =
        floatWindows[tag.tagOrDefault()]

    /** Returns the full map of registered float windows. */
    fun getFloatWindows(): ConcurrentHashMap<String, FloatWindowHelper> = floatWindows

    /** Enables or disables drag on the float window with the given tag. */
    fun setDragEnabled(tag: String?, enabled: Boolean) =
        getFloatWindow(tag)?.run {
            // Enabling calls setDraggable(true), while disabling uses disableDrag instead of
            // setDraggable(false).
            if (enabled) setDraggable(enabled) else disableDrag()
        }

    /** Sets visibility on the float window with the given tag. */
    fun setFloatVisibility(
        visible: Boolean,
        tag: String? = null,
        moveToEdge: Boolean = getFloatWindow(tag)?.config?.isDraggable ?: true
    ) = getFloatWindow(tag)?.setVisibility(
        if (visible) View.VISIBLE else View.GONE,
        isDraggable = moveToEdge
    )

    /**
     * Creates a new float window for the given config. De-duplicates by tag.
     * Reports error if a float window with the same tag already exists.
     */
    fun createFloatWindow(context: Context, easyFloatConfig: AnimationConfig) {
        // A null tag is written back into the config as "default" before the lookup, so later
        // reads of tag!! rely on this step.
        val isExist = easyFloatConfig.apply { tag = tag.tagOrDefault() }.
                        let { floatWindows.containsKey(it.tag!!) }
        // Between the check and the registration in the callback, another create with the same tag
        // can also pass the check; the later put replaces the earlier entry.
        if (!isExist) {
            FloatWindowHelper(context, easyFloatConfig).apply {
                create(object : FloatWindowHelper.CreateCallback {
                    override fun onCreateResult(isCreated: Boolean) {
                        // The window is registered only after creation succeeds, so a failed
                        // create leaves no entry behind.
                        if (isCreated) floatWindows[easyFloatConfig.tag!!] = this@apply
                    }
                })
            }
        } else {
            // On a duplicate tag, the error goes to the config callback, the builder's onResult
            // and ErrorLogger; no window is created.
            val errorMsg = "Tag exception. You need to set different EasyFloat tag."
            easyFloatConfig.viewEventListener?.onViewResult(false, errorMsg, null)
            easyFloatConfig.viewEvents?.builder?.onResult?.invoke(false, errorMsg, null)
            ErrorLogger.log(errorMsg)
        }
    }

}
