// Stand-in for the Helpshift SDK X: install refuses an OS it doesn't support.
package com.helpshift;

public class UnsupportedOSVersionException extends Exception {
    public UnsupportedOSVersionException(String message) {
        super(message);
    }
}
