/*
 * load takes a request object, a JSON parameter object and a LoadCallback. The callback ends a
 * load in one of two ways: onSuccess with the resulting JSON, or onError with no detail.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

/**
 * Loads the SDK's configuration; the loading is not in the source, so it throws.
 */
final class ConfigLoader {

    void release() {
        throw new UnsupportedOperationException();
    }

    ConfigSource getSource() {
        throw new UnsupportedOperationException();
    }

    void load(Object request, JSONObject params, LoadCallback callback) {
        throw new UnsupportedOperationException();
    }

    interface LoadCallback {
        void onSuccess(JSONObject config);

        void onError();
    }
}
