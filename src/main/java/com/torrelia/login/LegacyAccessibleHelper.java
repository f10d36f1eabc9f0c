/*
 * An AccessibleHelper that calls setAccessible(true) directly, leaving that object accessible for
 * later reflective calls.
 */
package com.torrelia.login;

import java.lang.reflect.AccessibleObject;

/**
 * Opens a field, method or constructor for reflection by clearing its access check.
 */
final class LegacyAccessibleHelper extends AccessibleHelper {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
