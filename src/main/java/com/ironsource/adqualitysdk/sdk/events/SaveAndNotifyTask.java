/*
 * Stores a key/value pair on the handler thread through putString alone, recording no save time,
 * then passes the listener to dispatchCompletion, which posts nothing for a null listener.
 */
package com.ironsource.adqualitysdk.sdk.events;

final class SaveAndNotifyTask extends BaseTask {
    private ConnectionManager owner;
    private String key;
    private String value;
    private ConnectionManager.CompletionListener listener;

    SaveAndNotifyTask(ConnectionManager owner, String key, String value, ConnectionManager.CompletionListener listener) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        // Keeps whatever listener is passed in.
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.owner.putString(this.key, this.value);
        ConnectionManager.dispatchCompletion(this.owner, this.listener);
    }
}
