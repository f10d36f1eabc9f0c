/*
 * Wraps each event and its subscription in a pooled PendingPost, queues it, and drains the queue
 * on the main looper, handing each post to the EventBus. The handlerActive flag, guarded by this
 * object's lock, keeps at most one drain message in flight. post sends a message only when no
 * drain is running, and handleMessage clears the flag only after it finds the queue empty while
 * holding the same lock.
 */
package com.torrelia.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers events for ThreadMode.MAIN on the main looper, in the order they were posted.
 */
final class MainThreadPoster extends Handler implements EventPoster {

    private final PostQueue queue = new PostQueue();
    private final EventBus dispatcher;
    private boolean handlerActive;

    MainThreadPoster(EventBus dispatcher) {
        super(Looper.getMainLooper());
        this.dispatcher = dispatcher;
    }

    @Override
    public void post(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!handlerActive) {
                handlerActive = true;
                sendMessage(obtainMessage());
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        while (true) {
            PendingPost pendingPost = queue.poll();
            if (pendingPost == null) {
                synchronized (this) {
                    // Checked again under the lock, so a post made meanwhile sends a new message.
                    pendingPost = queue.poll();
                    if (pendingPost == null) {
                        handlerActive = false;
                        return;
                    }
                }
            }
            // Runs outside the lock, so a subscriber may post again while its own event is being
            // delivered.
            dispatcher.invokeSubscriber(pendingPost);
        }
    }
}
