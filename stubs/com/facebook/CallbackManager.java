// Stand-in for the Facebook SDK: the callback registry a login or share registers with (its results come straight to the callback here).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** Nothing here answers through activity results: false. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
