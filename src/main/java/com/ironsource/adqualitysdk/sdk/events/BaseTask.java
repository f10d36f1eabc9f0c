package com.ironsource.adqualitysdk.sdk.events;

// A task the script's dispatchers run.
abstract class BaseTask implements Runnable {
}
