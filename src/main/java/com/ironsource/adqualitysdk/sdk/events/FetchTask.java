/*
 * Reads a key from the owning manager on the handler thread, then posts a second task through
 * CallbackDispatcher that passes the value to the callback, so the callback never runs inside the
 * storage task.
 */
package com.ironsource.adqualitysdk.sdk.events;

final class FetchTask extends BaseTask {
    private ConnectionManager owner;
    private String key;
    final ConnectionManager.StringCallback callback;

    FetchTask(ConnectionManager owner, String key, ConnectionManager.StringCallback callback) {
        this.owner = owner;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String value = this.owner.get(this.key);
        CallbackDispatcher.submit(new BaseTask() {
            @Override
            public final void run() {
                FetchTask.this.callback.onResult(value);
            }
        });
    }
}
