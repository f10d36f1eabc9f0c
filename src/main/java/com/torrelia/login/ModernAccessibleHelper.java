/*
 * Opens a reflected field, method or constructor for access, and swallows the runtime exception
 * setAccessible throws when access is refused.
 */
package com.torrelia.login;

import java.lang.reflect.AccessibleObject;

/**
 * Like {@link LegacyAccessibleHelper}, but a member the system keeps closed stays closed instead of failing the caller.
 */
final class ModernAccessibleHelper extends AccessibleHelper {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        try {
            accessibleObject.setAccessible(true);
        } catch (RuntimeException e) {
            // left closed: reflection on it fails where it is used
        }
    }
}
