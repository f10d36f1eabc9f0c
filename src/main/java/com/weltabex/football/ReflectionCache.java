/*
 * A static helper, never instantiated, that writes layoutInDisplayCutoutMode only on Android 9
 * (API 28) and later, where the field exists.
 */
package com.weltabex.football;

import android.os.Build;
import android.view.WindowManager;

/** Window attributes the SDK sets only where the platform has them. */
public final class ReflectionCache {

    private ReflectionCache() {
    }

    /** Sets the display-cutout mode (API 28+); older platforms keep their default. */
    public static void setCutoutMode(WindowManager.LayoutParams params, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The mode takes effect only once these params are applied to a window.
            params.layoutInDisplayCutoutMode = mode;
        }
    }
}
