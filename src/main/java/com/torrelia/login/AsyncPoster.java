/*
 * Runs each posted event on the bus's executor. post queues one pending post and submits this
 * runnable once, and each run takes exactly one post from the queue and invokes its subscriber.
 */
package com.torrelia.login;

class AsyncPoster implements Runnable, EventPoster {

    private final PostQueue queue;
    private final EventBus dispatcher;

    AsyncPoster(EventBus dispatcher) {
        this.dispatcher = dispatcher;
        queue = new PostQueue();
    }

    @Override
    public void post(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtain(subscription, event);
        queue.enqueue(pendingPost);
        dispatcher.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        // Every run follows one earlier enqueue, so an empty queue here means that one-to-one
        // pairing has broken.
        if(pendingPost == null) {
            throw new IllegalStateException("No pending post available");
        }
        dispatcher.invokeSubscriber(pendingPost);
    }

}
