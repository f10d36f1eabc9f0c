// Stand-in for Google Play Games Services v2: the clients, one set per activity.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    private PlayGames() {
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient(activity);
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient(activity);
    }

    /**
     * Ignores the activity, like getAchievementsClient; Play Games binds clients to it.
     */
    public static LeaderboardsClient getLeaderboardsClient(Activity activity) {
        return new LeaderboardsClient();
    }

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    public static EventsClient getEventsClient(Activity activity) {
        return new EventsClient(activity);
    }
}
