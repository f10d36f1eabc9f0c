package com.torrelia.login;

/**
 * Delivers one event to one subscription.
 */
interface EventPoster {

    /**
     * Posts an event to a subscription.
     *
     * @param subscription the subscription
     * @param event        the posted event object
     */
    public void post(Subscription subscription, Object event);
}
