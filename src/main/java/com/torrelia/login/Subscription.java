/*
 * Pairs one subscriber object with one of its SubscriberMethods. Two subscriptions are equal only
 * for the very same subscriber instance and equal methods, and the hash follows the subscriber
 * alone.
 */
package com.torrelia.login;

final class Subscription {
    final Object subscriber;
    final SubscriberMethod subscriberMethod;
    /**
     * Set to true on creation.
     */
    volatile boolean active;

    Subscription(Object subscriber, SubscriberMethod subscriberMethod) {
        this.subscriber = subscriber;
        this.subscriberMethod = subscriberMethod;
        // Starts active. Being volatile, a later change is visible to every thread that reads the
        // flag.
        active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Subscription) {
            Subscription otherSubscription = (Subscription) other;
            // Subscribers are compared by identity, so distinct but equal subscriber objects keep
            // separate subscriptions.
            return subscriber == otherSubscription.subscriber
                    && subscriberMethod.equals(otherSubscription.subscriberMethod);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Equal subscriptions share the same subscriber instance, so its hash is sufficient.
        return subscriber.hashCode();
    }
}
