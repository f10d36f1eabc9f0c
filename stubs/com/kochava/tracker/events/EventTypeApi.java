// Stand-in for the Kochava tracker SDK: an event type.
package com.kochava.tracker.events;

public interface EventTypeApi {
    String getEventName();
}
