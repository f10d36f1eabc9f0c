// Stand-in for the Facebook SDK: an error a login or share ends with.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
