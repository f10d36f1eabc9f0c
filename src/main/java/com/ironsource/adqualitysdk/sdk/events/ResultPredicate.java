/*
 * A one-method test on an InvocationResult, so a lambda can serve as one.
 */
package com.ironsource.adqualitysdk.sdk.events;

interface ResultPredicate {
    boolean test(InvocationResult result);
}
