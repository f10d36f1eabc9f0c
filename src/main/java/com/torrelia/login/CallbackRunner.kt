/*
 * Runs the given callback right away on the calling thread.
 */
package com.torrelia.login

/*
 * Callback runner
 *
 */
object CallbackRunner {

    /**
     * 执行callback
     */
    fun runCallback(callback: () -> Unit) {
        callback.invoke()
    }

}
