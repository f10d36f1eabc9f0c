/*
 * A Task2 tied to one TaskManager unit and two string keys, key and hostKey, along with the
 * manager that posted it. All four fields are final and set only by the constructor.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * A task AdQualityManager posts; its work is not in the source, so it throws.
 */
final class AdQualityManager$2 extends Task2 {
    private final AdQualityManager manager;
    private final TaskManager unit;
    private final String key;
    private final String hostKey;

    AdQualityManager$2(AdQualityManager manager, TaskManager unit, String key, String hostKey) {
        this.manager = manager;
        this.unit = unit;
        this.key = key;
        this.hostKey = hostKey;
    }

    @Override
    void execute() {
        throw new UnsupportedOperationException();
    }
}
