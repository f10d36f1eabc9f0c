/*
 * Converts server switches between JSON and Boolean for the Gson fields that name this adapter or
 * a subclass. The subclasses only change which number counts as true.
 */
package com.norlato.game.http.bean

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * A server switch read as a Boolean: true, "true" or the number [trueValue] mean true, anything
 * else (and null) false. Written back as that number or 0.
 */
open class BooleanTypeAdapter @JvmOverloads constructor(private val trueValue: Int = 1) : TypeAdapter<Boolean>() {

    override fun read(reader: JsonReader): Boolean {
        // Numbers arrive through nextString, so 1 and 1.0 both parse to 1.0. With trueValue 2, the
        // value 2 reads true and 1 reads false.
        return when (reader.peek()) {
            JsonToken.NULL -> { reader.nextNull(); false }
            JsonToken.BOOLEAN -> reader.nextBoolean()
            else -> reader.nextString().let { it == "true" || it.toDoubleOrNull() == trueValue.toDouble() }
        }
    }

    override fun write(writer: JsonWriter, value: Boolean?) {
        // false writes 0, except when trueValue is 0, where false writes 1. A null value is
        // written the same as false.
        writer.value(if (value == true) trueValue else if (trueValue == 0) 1 else 0)
    }
}

/** A switch where the number 0 means true. */
class BooleanType0Adapter : BooleanTypeAdapter(0)

/** A switch where the number 2 means true. */
class BooleanType2Adapter : BooleanTypeAdapter(2)
