/*
 * Passes its context and both names unchanged to the events package's DataStore constructor, and
 * adds nothing else.
 */
package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;

// The events package's DataStore under SessionClient's package.
final class DataStore extends com.ironsource.adqualitysdk.sdk.events.DataStore {

    DataStore(Context context, String name, String secondName) {
        super(context, name, secondName);
    }
}
