/*
 * A JSON array node that keeps its elements in insertion order in a list and lets callers iterate
 * over them.
 */
package com.torrelia.login;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray extends JsonElement implements Iterable<JsonElement> {

    private final List<JsonElement> items = new ArrayList<>();


    /**
     * Adds the specified member to self
     */
    public void add(JsonElement property) {
        // A null element is stored as the shared JsonNull instance, so iteration never yields a
        // Java null.
        if (property == null) {
            property = JsonNull.INSTANCE;
        }
        items.add(property);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash both follow the element list, so arrays with equal elements in the
        // same order are equal.
        return (o == this) || (o instanceof JsonArray
                && ((JsonArray) o).items.equals(items));
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public Iterator<JsonElement> iterator() {
        return items.iterator();
    }

}
