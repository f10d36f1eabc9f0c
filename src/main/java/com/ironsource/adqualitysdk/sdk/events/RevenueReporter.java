/*
 * dispatch takes an argument array and three int selectors, like the package's other dispatch
 * methods.
 */
package com.ironsource.adqualitysdk.sdk.events;

/**
 * Reports custom mediation revenue; its selector dispatch is not in the source, so it throws.
 */
final class RevenueReporter {

    static void dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }
}
