/*
 * Sends java.util.logging levels to Android's Log.println with a fixed tag per instance, behind
 * the Logger interface.
 */
package com.torrelia.login;

import android.util.Log;

import java.util.logging.Level;

public class AndroidLogger implements Logger {
    /**
     * Computed once at class load by looking up android.util.Log by name; isAvailable returns it.
     */
    private static final boolean ANDROID_LOG_AVAILABLE;
    private final String tag;

    static {
        boolean android_available;
        try {
            Class.forName("android.util.Log");
            android_available = true;
        } catch (ClassNotFoundException e) {
            android_available = false;
        }
        ANDROID_LOG_AVAILABLE = android_available;
    }

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Uses thresholds on intValue: below 500 gives 2 (VERBOSE), below 800 gives 3 (DEBUG), below
     * 900 gives 4 (INFO), below 1000 gives 5 (WARN), otherwise 6 (ERROR); e.g. WARNING, value 900,
     * gives 5.
     */
    private int toAndroidPriority(Level level) {
        int value = level.intValue();
        if (value < 800) {
            if (value < 500) {
                return 2;
            }
            return 3;
        } else if (value < 900) {
            return 4;
        } else {
            if (value < 1000) {
                return 5;
            }
            return 6;
        }
    }

    public static boolean isAvailable() {
        return ANDROID_LOG_AVAILABLE;
    }

    @Override
    public void log(Level level, String message) {
        // OFF is skipped here; its value would otherwise map to 6.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, message);
        }
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, message + "\n" + Log.getStackTraceString(throwable));
        }
    }
}
