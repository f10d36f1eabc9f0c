/*
 * A final Gson JsonParseException subtype, so it stays unchecked; its constructors only forward a
 * message, a cause, or both to the parent.
 */
package com.torrelia.login;

import com.google.gson.JsonParseException;

public final class AccountJsonException extends JsonParseException {

    private static final long serialVersionUID = 1L;

    public AccountJsonException(String msg) {
        super(msg);
    }

    public AccountJsonException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public AccountJsonException(Throwable cause) {
        super(cause);
    }

}
