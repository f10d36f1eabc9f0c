/*
 * Log levels ordered by declaration position, which shouldPrintLog compares.
 */
package com.ironsource.adqualitysdk.sdk;

/**
 * Log levels from the most to the least talkative.
 */
public enum ISAdQualityLogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    ERROR;

    // Whether a message of the given level is printed at this level.
    public boolean shouldPrintLog(ISAdQualityLogLevel level) {
        // Compares positions: at INFO, an ERROR message prints (3 minus 2 is at least 0) but a
        // DEBUG one does not (1 minus 2 is below 0).
        return level.compareTo(this) >= 0;
    }
}
