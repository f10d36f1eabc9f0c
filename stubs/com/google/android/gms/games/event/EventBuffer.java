// Stand-in for Google Play Games Services v2: the loaded events.
package com.google.android.gms.games.event;

import java.util.List;

public class EventBuffer {
    private final List<Event> events;

    public EventBuffer(List<Event> events) {
        this.events = events;
    }

    public int getCount() {
        return events.size();
    }

    public Event get(int index) {
        return events.get(index);
    }

    /**
     * Empty here, while the real buffer frees its data.
     */
    public void release() {
    }
}
