/*
 * A single-method contract for work that a caller runs by calling execute.
 */
package com.ironsource.adqualitysdk.sdk.events;

// A unit of work the Dispatcher posts.
interface Task {
    void execute();
}
