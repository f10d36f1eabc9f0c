/*
 * Exception that carries a numeric code with its message; two instances are equal only when both
 * the code and the message match, and the hash combines the same two values.
 */
package com.torrelia.login

class CodedException  constructor(val code: Int, val msg: String) : Exception(msg) {

    /** The name most callers read msg under. */
    val errorMessage: String get() = msg


    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CodedException) {
            return false
        }
        if (code != other.code) {
            return false
        }
        if (msg != other.msg) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: code 2 with a message whose hash is 10 gives 2 * 31 + 10 = 72.
        return code * 31 + msg.hashCode()
    }

    override fun toString(): String {
        return "code:$code,msg:$msg"
    }
}
