/*
 * Holds one HTTP response fixed at construction. Only the body has a getter, while the code,
 * message and duration in milliseconds are set once and kept.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Holds an HTTP response: its body, code, message and how long it took.
final class ResponseResult {
    private final String body;
    private final int code;
    private final String message;
    private final long durationMillis;

    ResponseResult(String body, int code, String message, long durationMillis) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.durationMillis = durationMillis;
    }

    String getBody() {
        return body;
    }
}
