/*
 * Declares no members of its own, so any implementation is simply an EventListener.
 */
package com.ironsource.adqualitysdk.sdk.events;

public interface LogFilter extends EventListener {}
