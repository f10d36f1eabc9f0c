/*
 * Every getter goes through value(), which looks the key up in the application's manifest
 * meta-data Bundle on each call, with no caching. The typed getters then convert whatever form was
 * found. The object also holds small helpers: the request language, an MD5 hex digest and the DMA
 * country check.
 */
package com.torrelia.login

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import java.security.MessageDigest
import java.util.Locale

/**
 * Reads the SDK's settings (IronSource_AppKey, Applovin_Enable, HS_*, FloatOffsetY, ...) from the
 * app manifest's meta-data. aapt stores "true" as a Boolean and digits as an Integer, so every
 * getter accepts any of those forms.
 */
object ConfigReader {

    @Suppress("DEPRECATION")
    private fun value(context: Context, key: String): Any? {
        // A missing package is logged and treated like an absent key, so every getter falls back
        // to its null or default answer.
        return try {
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(key)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("GSConfigReader", "no meta-data: " + e.message)
            null
        }
    }

    /** The setting as text, or null when it is absent. */
    fun getString(context: Context, key: String): String? = value(context, key)?.toString()

    /** The setting as text, or "" when it is absent. */
    fun readString(context: Context, key: String): String = getString(context, key) ?: ""

    /** The setting as text, or "" when it is absent (its callers read it as text, e.g. TG_BOT_ID's digits). */
    fun getMetaData(context: Context, key: String): String = readString(context, key)

    /** The language the SDK's pages ask the server for: the one set through LocaleHelper, else the device's. */
    fun getClientLang(): String = LocaleHelper.language.ifEmpty { Locale.getDefault().language }

    /** The MD5 of the text's UTF-8 bytes, as 32 lower-case hex digits. */
    fun getMD5Str(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }

    /** true for a true Boolean, "true" or "1"; false otherwise. */
    fun getBoolean(context: Context, key: String): Boolean {
        // For example, Integer 1 becomes "1" and so true, "TRUE" is true, and "yes" and 0 are
        // false.
        return when (val v = value(context, key)) {
            is Boolean -> v
            null -> false
            else -> v.toString().let { it.equals("true", ignoreCase = true) || it == "1" }
        }
    }

    @JvmOverloads
    fun getInt(context: Context, key: String, defaultValue: Int = 0): Int {
        // A Float 2.7 truncates to 2 and " 42 " trims to 42. Text that is not an integer, such as
        // "4.5" or "abc", gives the default.
        return when (val v = value(context, key)) {
            is Number -> v.toInt()
            null -> defaultValue
            else -> v.toString().trim().toIntOrNull() ?: defaultValue
        }
    }

    /** The EU/EEA countries, where the DMA consent screens apply. */
    private val dmaCountries = setOf(
        "AT", "BE", "BG", "CY", "CZ", "DE", "DK", "EE", "ES", "FI", "FR", "GR", "HR", "HU", "IE", "IT", "LT", "LU",
        "LV", "MT", "NL", "PL", "PT", "RO", "SE", "SI", "SK", "IS", "LI", "NO"
    )

    /**
     * The code is upper-cased first, so "de" matches. Null, or a code not in the set, gives false.
     */
    fun isDmaCountry(countryCode: String?): Boolean = countryCode != null && countryCode.uppercase() in dmaCountries
}
