/*
 * Keeps the Context it is given, as passed, in a final field.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;

// Holds the app context DecodeCallback makes it with.
final class ConfigHolder {
    private final Context context;

    ConfigHolder(Context context) {
        this.context = context;
    }
}
