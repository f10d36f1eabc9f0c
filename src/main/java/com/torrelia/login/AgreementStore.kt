/*
 * Wraps SharedPreferences in private mode: each call opens the named file and reads or writes one
 * key. The agreement flag and agreement tokens use QG_Agreement, while other classes pass their
 * own file names, such as AccountManager's QG_Account.
 */
package com.torrelia.login

import android.content.Context
import com.norlato.game.GameApp

/**
 * Small values kept in the app's SharedPreferences, one preferences file per use.
 */
object AgreementStore {

    private const val AGREEMENT = "QG_Agreement"

    /** Whether the user accepted the terms (the login view's box, the agreement page). */
    fun isAgreed(context: Context): Boolean = getBoolean(context, AGREEMENT, "agreed", false)

    fun setAgreed(context: Context, agreed: Boolean) = put(context, AGREEMENT, "agreed", agreed)

    /** Keeps the agreement token a registration brought, under the user's uid. */
    fun save(uid: String?, token: String?) = putValue(GameApp.getInstance().context, AGREEMENT, "token_$uid", token)

    private fun prefs(context: Context, file: String) = context.getSharedPreferences(file, Context.MODE_PRIVATE)

    fun putValue(context: Context, file: String, key: String?, value: String?) {
        // apply writes the file in the background. A read right after sees the new value in memory
        // even before the file is written.
        prefs(context, file).edit().putString(key, value).apply()
    }

    fun putStringSet(context: Context, file: String, key: String?, value: Set<String>) {
        prefs(context, file).edit().putStringSet(key, value).apply()
    }

    fun put(context: Context, file: String, key: String?, value: Boolean) {
        prefs(context, file).edit().putBoolean(key, value).apply()
    }

    fun put(context: Context, file: String, key: String?, value: Int) {
        prefs(context, file).edit().putInt(key, value).apply()
    }

    fun remove(context: Context, file: String, key: String?) {
        prefs(context, file).edit().remove(key).apply()
    }

    fun getBoolean(context: Context, file: String, key: String?, defaultValue: Boolean): Boolean =
        prefs(context, file).getBoolean(key, defaultValue)

    fun getInt(context: Context, file: String, key: String?, defaultValue: Int): Int =
        prefs(context, file).getInt(key, defaultValue)

    /**
     * The stored value of the default's type (String, Boolean, Int, Long or a string set), or the
     * default. A LinkedHashSet default gets back a new LinkedHashSet the caller may change.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(context: Context, file: String, key: String?, defaultValue: T): T {
        val p = prefs(context, file)
        // Checked first, so an absent key returns the caller's default object itself, whatever its
        // type.
        if (!p.contains(key)) {
            return defaultValue
        }
        // The branch follows the default's runtime type, so LinkedHashSet must be tested before
        // Set, which it also matches. A value stored under the key with a different type makes
        // SharedPreferences throw ClassCastException. A default of any other type, such as a
        // Float, always returns the default.
        return when (defaultValue) {
            is String -> p.getString(key, defaultValue)
            is Boolean -> p.getBoolean(key, defaultValue)
            is Int -> p.getInt(key, defaultValue)
            is Long -> p.getLong(key, defaultValue)
            is LinkedHashSet<*> -> LinkedHashSet(p.getStringSet(key, emptySet()) ?: emptySet())
            is Set<*> -> p.getStringSet(key, defaultValue as Set<String>)
            else -> defaultValue
        } as T
    }

    /** The LinkedHashSet form, so a caller's LinkedHashSet() default needs no type argument. */
    fun getValue(context: Context, file: String, key: String?, defaultValue: LinkedHashSet<String>): LinkedHashSet<String> =
        getValue<LinkedHashSet<String>>(context, file, key, defaultValue)
}
