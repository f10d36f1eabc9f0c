// Stand-in for the LINE SDK: why a call failed.
package com.linecorp.linesdk;

public final class LineApiError {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
