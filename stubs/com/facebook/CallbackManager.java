// Stand-in for the Facebook SDK: the callback registry a login or share registers with; a login's result comes back through onActivityResult.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    /** Hands an activity result to the callback registered for its request code: true if one took it. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
