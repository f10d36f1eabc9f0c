/*
 * Chooses one implementation once at class load, legacy below SDK level 9 and modern otherwise,
 * and returns that shared instance to every caller.
 */
package com.torrelia.login;

import java.lang.reflect.AccessibleObject;

public abstract class AccessibleHelper {
    private static final AccessibleHelper instance = AndroidVersion.getSdkInt() < 9 ? new LegacyAccessibleHelper() : new ModernAccessibleHelper();

    public static AccessibleHelper getInstance() {
        return instance;
    }

    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
