/*
 * Lets Gson fill Long fields from loosely typed server values.
 */
package com.norlato.game.http.bean

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A number the server may send as a number or a string; null and blank read as 0.
 */
class LongTypeAdapter : TypeAdapter<Long>() {

    override fun read(reader: JsonReader): Long {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0L
        }
        // Parsed as a double, then truncated: "12.7" gives 12, "-3.9" gives -3 and "abc" gives 0.
        // Values past the Long range settle at its limits.
        return reader.nextString().trim().toDoubleOrNull()?.toLong() ?: 0L
    }

    override fun write(writer: JsonWriter, value: Long?) {
        writer.value(value ?: 0L)
    }
}
