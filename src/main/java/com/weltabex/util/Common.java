package com.weltabex.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

public final class Common {
    private static final String TAG = "Unity";

    /**
     * get the total PSS memory of this process
     * @param activity activity element
     * @return total PSS in kB, or 0 on failure
     */
    public static int GetMemory(final Activity activity) {
        int totalMemory = 0;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            final android.os.Debug.MemoryInfo[] memInfoArray =
                    activityManager.getProcessMemoryInfo(new int[]{pid});
            // Only one pid is requested, so the array holds exactly that process at index 0.
            android.os.Debug.MemoryInfo memInfo = memInfoArray[0];
            totalMemory = memInfo.getTotalPss();
        } catch (Exception ex) {
            // Any failure, including a missing activity service, leaves the result at 0.
            Log.v(TAG, ex.getLocalizedMessage());
        }
        return totalMemory;
    }

    /**
     * get the device brand
     * @return the device brand
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * get the device manufacturer
     * @return the device manufacturer
     */
    public static String getDeviceManufacture() {
        return Build.MANUFACTURER;
    }

    /**
     * get App FreeSpace
     * @return App FreeSpace, or -1 on failure
     */
    public static long getFreeDiskSpace() {
        try {
            // Reports free bytes on the data partition, not only space usable by this app.
            return Environment.getDataDirectory().getFreeSpace();
        } catch (Throwable ex) {
            Log.v(TAG, ex.getLocalizedMessage());
            return -1;
        }
    }

    public static String joinQQGroup(Activity activity,String key) {
        Intent intent = new Intent();
        // The key is appended unencoded after an already percent-encoded URL, so it must not hold
        // characters that would break that query.
        String urlStr = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key;
        Log.v(TAG,urlStr);
        intent.setData(Uri.parse(urlStr));
        try {
            activity.startActivity(intent);
            // Success is reported as the string "true"; on failure the exception message is
            // returned instead, which may be null.
            return "true";
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * get the left and right safe insets of a notch screen
     * @param activity activity element
     * @return NotchSize, or null when the screen has no notch
     */
    public static int[] getNotchSize(final Activity activity) {
        if (!NotchHelper.hasNotch(activity)) {
            Log.e(TAG, "+++ 73 getNotchSize NotchHelper.hasNotch is false.");
            return null;
        }
        // Index 0 is the left inset, index 1 the right.
        int[] ret = new int[]{0, 0};
        ret[0] = NotchHelper.getSafeInsetLeft(activity);
        ret[1] = NotchHelper.getSafeInsetRight(activity);
        // Only on officially supported notch APIs are the insets swapped for ROTATION_270;
        // otherwise the values from NotchHelper are returned unchanged.
        if (NotchHelper.isNotchOfficialSupport()) {
            WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null){
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    int rotate = display.getRotation();
                    // in reverse landscape the left and right insets are swapped
                    if (rotate == Surface.ROTATION_270) {
                        // Swap through two temporaries so each side reads its value before either
                        // is overwritten; e.g. {0, 80} becomes {80, 0}.
                        int col1Left = ret[0];
                        int col2Left = ret[1];
                        ret[0] = col2Left;
                        ret[1] = col1Left;
                    }
                }
            }
        }
        return ret;
    }
}
