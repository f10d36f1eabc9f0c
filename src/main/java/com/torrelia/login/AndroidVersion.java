/*
 * Returns Build.VERSION.SDK_INT through a static method.
 */
package com.torrelia.login;

import android.os.Build;

/**
 * The API level of the running Android system.
 */
final class AndroidVersion {

    private AndroidVersion() {
    }

    static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
