/*
 * Two static shorthands over the inherited report methods. reportCrash passes its code and
 * throwable on with a null extra value and false for the final flag, while reportDetailed forwards
 * its exception and all three flags unchanged.
 */
package com.ironsource.adqualitysdk.sdk.i;

// The events package's ErrorReporter under the names SessionClient uses.
final class ErrorReporter extends com.ironsource.adqualitysdk.sdk.events.ErrorReporter {

    static void reportCrash(String tag, String message, String code, Throwable thrown) {
        report(tag, message, code, thrown, null, false);
    }

    static void reportDetailed(String tag, String message, Exception thrown, boolean first, boolean second,
            boolean third) {
        report(tag, message, thrown, first, second, third);
    }
}
