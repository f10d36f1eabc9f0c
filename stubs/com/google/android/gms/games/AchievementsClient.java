// Stand-in for Google Play Games Services v2: achievements, logged.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandIn;

public class AchievementsClient {
    AchievementsClient() {
    }

    /** An intent for the achievements screen; no screen here handles it. */
    public Task<Intent> getAchievementsIntent() {
        Log.d(StandIn.PLAY_GAMES, "getAchievementsIntent");
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    public void increment(String achievementId, int steps) {
        Log.d(StandIn.PLAY_GAMES, "achievement increment " + achievementId + " " + steps);
    }

    public void unlock(String achievementId) {
        Log.d(StandIn.PLAY_GAMES, "achievement unlock " + achievementId);
    }
}
