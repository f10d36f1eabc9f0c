// Stand-in for Google Play Games Services v2: leaderboards, logged.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandIn;

public class LeaderboardsClient {
    LeaderboardsClient() {
    }

    /** An intent naming the leaderboard; no screen here handles it. */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Log.d(StandIn.PLAY_GAMES, "getLeaderboardIntent " + leaderboardId);
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId));
    }

    public void submitScore(String leaderboardId, long score) {
        Log.d(StandIn.PLAY_GAMES, "submitScore " + leaderboardId + " " + score);
    }
}
