/*
 * Unchecked exception carrying a message, with an optional cause for wrapped failures.
 */
package com.torrelia.login;

public class SdkException2 extends RuntimeException {

    private static final long serialVersionUID = -2912559384646531479L;

    public SdkException2(final String detailMessage) {
        super(detailMessage);
    }

    public SdkException2(final String msg, final Throwable cause) {
        super(msg, cause);
    }

}
