/*
 * Delivers posted events one after another on a single executor task. post queues a pending post
 * and submits this runnable only when no task is scheduled, and run drains the queue until it
 * stays empty. The queue and the scheduled flag are kept consistent by this object's lock.
 */
package com.torrelia.login;

import java.util.logging.Level;

final class BackgroundPoster implements Runnable, EventPoster {

    private final PostQueue queue;
    private final EventBus dispatcher;

    /**
     * True from the moment a task is submitted until its run loop ends; post and the final empty
     * check change it only while holding the lock.
     */
    private volatile boolean scheduled;

    BackgroundPoster(EventBus dispatcher) {
        this.dispatcher = dispatcher;
        queue = new PostQueue();
    }

    @Override
    public void post(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!scheduled) {
                scheduled = true;
                dispatcher.getExecutorService().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            try {
                while (true) {
                    PendingPost pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                // The flag is cleared under the same lock that post holds, so any
                                // post that enqueues after this point sees false and submits a new
                                // task.
                                scheduled = false;
                                return;
                            }
                        }
                    }
                    dispatcher.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                dispatcher.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            // This also resets the flag after an interruption, so the next post can schedule a
            // task again.
            scheduled = false;
        }
    }

}
