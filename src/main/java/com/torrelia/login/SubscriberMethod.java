/*
 * Holds one subscriber method's reflective handle together with its event type, thread mode,
 * priority and sticky flag, all fixed at construction. Equality compares a lazily built key of
 * declaring class, method name and event type, so two instances for the same method and event type
 * are equal. hashCode uses Method.hashCode, which stays consistent with that key.
 */
package com.torrelia.login;

import com.qg.eventbus.ThreadMode;

import java.lang.reflect.Method;

public class SubscriberMethod {
    final Method method;
    final ThreadMode threadMode;
    final Class<?> eventType;
    final int priority;
    final boolean sticky;

    /**
     * Used for efficient comparison
     */
    String methodString;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode,
                            int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Builds the key once and caches it. Being synchronized, concurrent equals calls on one
     * instance see a single complete string. Example: method onEvent declared in a.B taking c.D
     * gives "a.B#onEvent(c.D".
     */
    private synchronized void buildMethodString() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            buildMethodString();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod) other;
            // The other instance builds its key under its own lock, so both strings exist before
            // they are compared.
            otherSubscriberMethod.buildMethodString();
            return methodString.equals(otherSubscriberMethod.methodString);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Equal keys imply the same declaring class and method name, which is all Method.hashCode
        // depends on, so equal instances share a hash.
        return method.hashCode();
    }
}
