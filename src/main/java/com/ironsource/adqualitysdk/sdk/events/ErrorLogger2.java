package com.ironsource.adqualitysdk.sdk.events;

// The name AdQualityManager and ErrorLogger use for ErrorReporter.
final class ErrorLogger2 extends ErrorReporter {
}
