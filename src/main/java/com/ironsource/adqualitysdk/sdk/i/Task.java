package com.ironsource.adqualitysdk.sdk.i;

// A unit of work the TaskDispatcher posts.
interface Task extends Runnable {
}
