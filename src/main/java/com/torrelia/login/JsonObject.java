/*
 * Holds a JSON object's named members in an OrderedMap; equality and hash code depend only on
 * those members.
 */
package com.torrelia.login;

import java.util.Map;
import java.util.Set;

public final class JsonObject extends JsonElement {
    private final OrderedMap<String, JsonElement> members = new OrderedMap<>();

    public Set<Map.Entry<String, JsonElement>> entries() {
        return this.members.entrySet();
    }

    public void put(String name, JsonElement element) {
        JsonElement e;
        OrderedMap<String, JsonElement> orderedMap = this.members;
        // Null is stored as JsonNull.INSTANCE, so a member set to null reads back as that shared
        // instance.
        if (element == null) {
            e = JsonNull.INSTANCE;
        } else {
            e = element;
        }
        orderedMap.put(name, e);
    }

    @Override
    public boolean equals(Object o) {
        return o == this || ((o instanceof JsonObject) && ((JsonObject) o).members.equals(this.members));
    }

    @Override
    public int hashCode() {
        return this.members.hashCode();
    }
}
