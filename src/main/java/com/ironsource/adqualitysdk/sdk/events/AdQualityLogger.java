/*
 * Static pass-throughs: each method forwards its tag, message and, for error, the throwable
 * unchanged to the DebugLogger method of the same name, so the output depends on DebugLogger
 * alone.
 */
package com.ironsource.adqualitysdk.sdk.events;

// The name AdQualityImpl, NetworkClient and SdkConfig use for DebugLogger.
final class AdQualityLogger {

    static void verbose(String tag, String message) {
        DebugLogger.verbose(tag, message);
    }

    static void trace(String tag, String message) {
        DebugLogger.trace(tag, message);
    }

    static void info(String tag, String message) {
        DebugLogger.info(tag, message);
    }

    static void error(String tag, String message, Throwable thrown) {
        DebugLogger.error(tag, message, thrown);
    }
}
