/*
 * Runs on the storage handler thread, asks the owning manager whether the save time recorded for a
 * key is at least maxAge old, then posts a second task through CallbackDispatcher that hands the
 * boolean to the callback, so the storage read and the callback run as separate tasks.
 */
package com.ironsource.adqualitysdk.sdk.events;

final class CheckExpiryTask extends BaseTask {
    private ConnectionManager owner;
    private String key;
    private long maxAge;
    final ConnectionManager.BooleanCallback callback;

    CheckExpiryTask(ConnectionManager owner, String key, long maxAge, ConnectionManager.BooleanCallback callback) {
        this.owner = owner;
        this.key = key;
        this.maxAge = maxAge;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean expired = this.owner.isExpired(this.key, this.maxAge);
        CallbackDispatcher.submit(new BaseTask() {
            @Override
            public final void run() {
                CheckExpiryTask.this.callback.onResult(expired);
            }
        });
    }
}
