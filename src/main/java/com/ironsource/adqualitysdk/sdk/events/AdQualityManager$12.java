/*
 * A Task2 that keeps only a reference to the AdQualityManager that made it, fixed at construction.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * A task AdQualityManager posts; its work is not in the source, so it throws.
 */
final class AdQualityManager$12 extends Task2 {
    private final AdQualityManager manager;

    AdQualityManager$12(AdQualityManager manager) {
        this.manager = manager;
    }

    @Override
    void execute() {
        throw new UnsupportedOperationException();
    }
}
