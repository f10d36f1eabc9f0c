package com.qg.gson;

/**
 * A JSON parse failure; the code's own name for Gson's exception of the same name.
 */
public class JsonParseException extends com.google.gson.JsonParseException {

    public JsonParseException(String msg) {
        super(msg);
    }

    public JsonParseException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
