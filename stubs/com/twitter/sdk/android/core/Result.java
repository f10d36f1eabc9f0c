// Stand-in for the Twitter Kit: a call's answer.
package com.twitter.sdk.android.core;

/**
 * Carries only data here; Twitter Kit's Result also holds the HTTP response.
 */
public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
