/*
 * logError passes its four arguments unchanged to ErrorReporter.report, which logs them through
 * Log.e.
 */
package com.ironsource.adqualitysdk.sdk.events;

// ProxyFactory's name for ErrorReporter.report.
final class SdkLogger {

    static void logError(String tag, String message, Throwable thrown, boolean flag) {
        ErrorReporter.report(tag, message, thrown, flag);
    }
}
