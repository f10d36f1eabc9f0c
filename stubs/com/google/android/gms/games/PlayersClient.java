// Stand-in for Google Play Games Services v2: the signed-in player.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import standin.StandIn;

/** The current player is the install's signed-in account; signed out, the task fails (4). */
public class PlayersClient {
    private final Context context;

    PlayersClient(Context context) {
        this.context = context;
    }

    public Task<Player> getCurrentPlayer() {
        String[] account = StandIn.current(context, StandIn.PLAY_GAMES);
        if (account == null) return Tasks.forException(new ApiException(4, "sign in required"));
        return Tasks.forResult(new Player(account[0], StandIn.name(StandIn.PLAY_GAMES, account[0])));
    }
}
