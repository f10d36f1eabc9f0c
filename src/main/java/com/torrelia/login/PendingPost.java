/*
 * Pairs an event with its subscription and serves as a node of PostQueue's chain through next.
 * obtain reuses an instance from a shared pool, taking it from the list's end, or allocates a new
 * one. release clears all three fields, so a pooled node keeps no event alive. It then returns the
 * node to the pool only while the pool holds fewer than 10000.
 */
package com.torrelia.login;

import java.util.ArrayList;
import java.util.List;

/**
 * One event waiting for delivery to one subscription; instances are pooled.
 */
final class PendingPost {
    private static final List<PendingPost> pool = new ArrayList<>();

    Object event;
    Subscription subscription;
    PendingPost next;

    private PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    static PendingPost obtain(Subscription subscription, Object event) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PendingPost pendingPost = pool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(event, subscription);
    }

    static void release(PendingPost pendingPost) {
        pendingPost.event = null;
        pendingPost.subscription = null;
        pendingPost.next = null;
        synchronized (pool) {
            if (pool.size() < 10000) {
                pool.add(pendingPost);
            }
        }
    }
}
