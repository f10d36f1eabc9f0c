// Stand-in for Google Play Games Services v2: events; their counts are kept per install.
package com.google.android.gms.games;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandIn;

public class EventsClient {
    private final SharedPreferences counts;

    EventsClient(Context context) {
        counts = StandIn.prefs(context, StandIn.PLAY_GAMES + ".events");
    }

    public void increment(String eventId, int steps) {
        Log.d(StandIn.PLAY_GAMES, "event increment " + eventId + " " + steps);
        counts.edit().putLong(eventId, counts.getLong(eventId, 0) + steps).apply();
    }

    /**
     * forceReload is ignored and the data is never stale here, since counts come straight from
     * local preferences and not from a server cache.
     */
    public Task<AnnotatedData<EventBuffer>> load(boolean forceReload) {
        Log.d(StandIn.PLAY_GAMES, "events load");
        List<Event> events = new ArrayList<>();
        for (Map.Entry<String, ?> e : counts.getAll().entrySet()) {
            events.add(new Event(e.getKey(), (Long) e.getValue()));
        }
        return Tasks.forResult(new AnnotatedData<>(new EventBuffer(events), false));
    }

    public Task<AnnotatedData<EventBuffer>> loadByIds(boolean forceReload, String... eventIds) {
        Log.d(StandIn.PLAY_GAMES, "events loadByIds " + Arrays.toString(eventIds));
        List<Event> events = new ArrayList<>();
        for (String id : eventIds) {
            if (counts.contains(id)) events.add(new Event(id, counts.getLong(id, 0)));
        }
        return Tasks.forResult(new AnnotatedData<>(new EventBuffer(events), false));
    }
}
