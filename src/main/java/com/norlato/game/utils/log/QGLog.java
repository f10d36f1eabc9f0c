package com.norlato.game.utils.log;

import android.util.Log;

/**
 * The log api for developers use
 */
public class QGLog {
    /**
     * Off by default, so every method here logs nothing until setDebugMod(true) is called.
     */
    private static boolean debugMode = false;

    /**
     * Will control the debug msg show or not
     *
     * @param debug debug switch
     */
    public static void setDebugMod(Boolean debug) {
        // The argument is unboxed here, so passing null throws NullPointerException.
        debugMode = debug;
    }

    /**
     * Will get the value of debugMode
     *
     * @return debugMode
     */
    public static boolean getDebugMod() {
        return debugMode;
    }

    /**
     * debug log with debug switch control
     *
     * @param tag tag
     * @param msg msg
     */
    public static void d(String tag, String msg) {
        // The tag gets "-Debug" added, so tag "Pay" is logged as "Pay-Debug".
        if (debugMode) Log.d(tag + "-Debug", msg);
    }

    /**
     * debug log with debug switch and throwable info
     *
     * @param tag tag
     * @param msg msg
     * @param tr  throwable
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (debugMode) Log.d(tag + "-Debug", msg, tr);
    }

    /**
     * verbose log with debug switch control
     *
     * @param tag tag
     * @param msg msg
     */
    public static void v(String tag, String msg) {
        if (debugMode) Log.v(tag + "-Debug", msg);
    }

    /**
     * verbose log with debug msg and throwable
     *
     * @param tag tag
     * @param msg msg
     * @param tr  throwable
     */
    public static void v(String tag, String msg, Throwable tr) {
        if (debugMode) Log.v(tag + "-Debug", msg, tr);
    }

    /**
     * info level log with debug switch msg control
     *
     * @param tag tag
     * @param msg msg
     */
    public static void i(String tag, String msg) {
        if (debugMode) Log.i(tag + "-Debug", msg);
    }

    /**
     * info log with debug switch control
     *
     * @param tag    tag
     * @param msg    msg
     * @param msgErr throwable
     */
    public static void i(String tag, String msg, Throwable msgErr) {
        if (debugMode) Log.i(tag + "-Debug", msg, msgErr);
    }

    /**
     * warn log with debug switch control
     *
     * @param tag tag
     * @param msg msg
     */
    public static void w(String tag, String msg) {
        if (debugMode) Log.w(tag + "-Debug", msg);
    }

    /**
     * warn log with debug switch and throwable
     *
     * @param tag tag
     * @param msg msg
     * @param tr  throwable
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (debugMode) Log.w(tag + "-Debug", msg, tr);
    }

    /**
     * error log with debug switch control
     *
     * @param tag   tag
     * @param error error msg
     */
    public static void e(String tag, String error) {
        if (debugMode) Log.e(tag + "-Debug", error);
    }

    /**
     * error log with debug switch and throwable
     *
     * @param tag tag
     * @param msg msg
     * @param tr  Throwable
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (debugMode) Log.e(tag + "-Debug", msg, tr);
    }

    /**
     * Reads the throwable's message when debug mode is on; nothing is logged.
     */
    public static void LogException(Throwable ex) {
        if (debugMode) {
            ex.getLocalizedMessage();
        }
    }

}
