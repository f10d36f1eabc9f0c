/*
 * Checks that JsonObject and JsonArray keep entries in insertion order and store a null value as
 * the shared JsonNull.INSTANCE. Putting an existing key again replaces its value but keeps the
 * key's first position.
 */
package com.torrelia.login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class JsonTreeTest {

    @Test
    fun objectKeepsInsertionOrderAndStoresNullAsJsonNull() {
        val obj = JsonObject()
        obj.put("b", JsonArray())
        obj.put("a", null)
        obj.put("c", JsonObject())
        obj.put("b", JsonNull.INSTANCE)

        assertEquals(listOf("b", "a", "c"), obj.entries().map { it.key })
        assertSame(JsonNull.INSTANCE, obj.entries().first { it.key == "a" }.value)
        assertEquals(JsonNull.INSTANCE, obj.entries().first().value)
    }

    @Test
    fun arrayStoresNullAsJsonNullInOrder() {
        val array = JsonArray()
        array.add(JsonObject())
        array.add(null)

        // This passes only if an empty JsonObject equals another empty one.
        assertEquals(listOf(JsonObject(), JsonNull.INSTANCE), array.toList())
    }
}
