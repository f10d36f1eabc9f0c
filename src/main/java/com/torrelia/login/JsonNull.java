/*
 * The JSON null value: any two JsonNull objects are equal and share one hash, so INSTANCE and
 * objects built with the deprecated constructor are interchangeable.
 */
package com.torrelia.login;

public final class JsonNull extends JsonElement {
    public static final JsonNull INSTANCE = new JsonNull();

    @Deprecated
    public JsonNull() {
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof JsonNull || obj == this;
    }

    @Override
    public int hashCode() {
        return JsonNull.class.hashCode();
    }

}
