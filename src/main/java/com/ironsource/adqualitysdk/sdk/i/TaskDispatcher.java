/*
 * Posts each Task to the main looper through a new Handler, so the task runs on the main thread
 * after the messages already queued there.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.os.Handler;
import android.os.Looper;

// Posts a Task to the main thread.
final class TaskDispatcher {

    static void post(Task task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
