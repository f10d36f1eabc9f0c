/*
 * Every query goes through cutout(). It returns null below API 28, when the activity has no
 * window, or when the decor view has no root insets yet, for example before it is attached. In
 * those cases hasNotch is false and both safe insets are 0.
 */
package com.weltabex.util;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Reads the display cutout ("notch") of an activity's window through the platform API (Android 9+).
 */
final class NotchHelper {

    private NotchHelper() {
    }

    /** The platform reports cutouts from Android 9 (API 28) on. */
    static boolean isNotchOfficialSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    static boolean hasNotch(Activity activity) {
        return cutout(activity) != null;
    }

    static int getSafeInsetLeft(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        // Safe insets are in pixels.
        return cutout == null ? 0 : cutout.getSafeInsetLeft();
    }

    static int getSafeInsetRight(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        return cutout == null ? 0 : cutout.getSafeInsetRight();
    }

    private static DisplayCutout cutout(Activity activity) {
        // The version check comes first, so the API 28 calls below never run on older platforms.
        if (!isNotchOfficialSupport() || activity.getWindow() == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
