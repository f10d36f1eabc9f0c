/*
 * Performs a full save on the handler thread. dispatch with selectors summing to 0 reaches
 * saveValue, which stores the value and its ElapsedClock save time, and the listener then goes to
 * dispatchCompletion.
 */
package com.ironsource.adqualitysdk.sdk.events;

final class SaveTask extends BaseTask {
    private ConnectionManager owner;
    private String key;
    private String value;
    private ConnectionManager.CompletionListener listener;

    SaveTask(ConnectionManager owner, String key, String value, ConnectionManager.CompletionListener listener) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        // The listener argument is kept so completion can notify the caller.
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            ConnectionManager manager = this.owner;
            ConnectionManager.dispatch(new Object[]{manager, this.key, this.value}, 604256249, -604256249,
                    ((Integer) System.class.getMethod("identityHashCode", Object.class).invoke(null, manager)).intValue());
            ConnectionManager.dispatchCompletion(this.owner, this.listener);
        } catch (Throwable thrown) {
            // Reflection's checked exceptions, and anything thrown during the save, leave run
            // unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Relies on type erasure so a checked Throwable passes through run, which declares no checked
     * exceptions.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
