/*
 * Reasons passed to adQualitySdkInitFailed when initialization does not succeed.
 */
package com.ironsource.adqualitysdk.sdk;

public enum ISAdQualityInitError {
    AD_QUALITY_SDK_WAS_SHUTDOWN,
    AD_QUALITY_ALREADY_INITIALIZED,
    ILLEGAL_USER_ID,
    ILLEGAL_APP_KEY,
    EXCEPTION_ON_INIT,
    CONNECTOR_LOAD_TIMEOUT
}
