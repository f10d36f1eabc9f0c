/*
 * Holds one selectable entry (an id, a title, descriptions and a checked flag) that can be passed
 * between components through a Parcel. The Parcel constructor reads fields in the same order that
 * writeToParcel writes them, so the two must change together. equals and hashCode cover every
 * field, including checked, so two items with the same id but a different checked flag are not
 * equal.
 */
package com.torrelia.login

import android.os.Parcel
import android.os.Parcelable

class DataItem(
    private val itemId: Int,
    val title: String,
    val description: String,
    val subDescription: String = "",
    private var checked: Boolean = false
) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty string, so unparceled items never hold
     * null text.
     */
    constructor(parcel: Parcel) : this(
        itemId = parcel.readInt(),
        // readString() 可能返回 null，此时使用空字符串
        title = parcel.readString() ?: "",
        description = parcel.readString() ?: "",
        subDescription = parcel.readString() ?: "",
        checked = parcel.readByte() != 0.toByte()
    )

    // --- Parcelable 实现 ---

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(itemId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(subDescription)
        // Boolean 转 Byte
        parcel.writeByte((if (checked) 1 else 0).toByte())
    }

    /**
     * The companion is named CREATOR because Android finds it under the CREATOR name when it
     * rebuilds a DataItem from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<DataItem> {
        override fun createFromParcel(parcel: Parcel): DataItem = DataItem(parcel)
        override fun newArray(size: Int): Array<DataItem?> = arrayOfNulls(size)
    }

    // --- 状态比较 ---

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataItem) return false

        return itemId == other.itemId &&
                title == other.title &&
                description == other.description &&
                subDescription == other.subDescription &&
                checked == other.checked
    }

    override fun hashCode(): Int {
        // Hashes the fields that equals compares, using a multiplier of 31, so hashCode stays
        // consistent with equals.
        var result = itemId
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + subDescription.hashCode() // 将 subDescription 加入 hashCode 计算
        result = 31 * result + (if (checked) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "DataItem(id=$itemId, title=$title, description=$description, subDescription=$subDescription, checked=$checked)"
    }
}
