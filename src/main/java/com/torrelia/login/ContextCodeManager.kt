/*
 * Answers screen sizes from two sources. getScreenWidth and getScreenHeight use the display's full
 * real size, while getCode uses the resources' display metrics. Each value is read again on every
 * call, so it follows the current orientation.
 */
package com.torrelia.login

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

/** Screen sizes in px for placing float windows. */
object ContextCodeManager {

    @Suppress("DEPRECATION")
    private fun screen(context: Context): Point = Point().also {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(it)
    }

    fun getScreenHeight(context: Context): Int = screen(context).y

    fun getScreenWidth(context: Context): Int = screen(context).x

    /** The display's height without the navigation bar. */
    fun getCode(context: Context): Int = context.resources.displayMetrics.heightPixels
}
