/*
 * Gives DataStore a second name in the events package, passing the context and both names straight
 * to the parent constructor.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;

// The name ConnectionManager uses for DataStore.
final class StorageBackend extends DataStore {

    StorageBackend(Context context, String name, String secondName) {
        super(context, name, secondName);
    }
}
