package com.torrelia.login;

/**
 * A node of the JSON tree: {@link JsonObject}, {@link JsonArray} or {@link JsonNull}.
 */
public abstract class JsonElement {
}
