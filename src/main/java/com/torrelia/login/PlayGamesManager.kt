/*
 * Wraps the Google Play Games v2 clients for sign-in, leaderboards, achievements and events. The
 * SDK is initialized once, when the object is first used, and every public method except the two
 * request-code getters returns silently if that failed. Sign-in checks existing authentication,
 * falls back to an interactive sign-in, then loads the current player and reports it to a
 * LoginListener2. Event loads report an EventBuffer or an error string through DataCallBack.
 * Leaderboard and achievement screens open with startActivityForResult using fixed request codes,
 * which the getters expose so the host can match the results.
 */
package com.torrelia.login

import android.app.Activity
import android.util.Log
import com.norlato.game.GameApp
import com.norlato.game.innerbean.DataCallBack
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.games.AnnotatedData
import com.google.android.gms.games.AuthenticationResult
import com.google.android.gms.games.GamesSignInClient
import com.google.android.gms.games.PlayGames
import com.google.android.gms.games.PlayGamesSdk
import com.google.android.gms.games.Player
import com.google.android.gms.games.event.EventBuffer
import com.google.android.gms.tasks.Task

object PlayGamesManager {
    /**
     * Set only by init, after the class probe and initialize both succeed; stays false otherwise.
     */
    private var initialized = false
    private val leaderboardRequestCode = 9004
    private val achievementRequestCode = 9003

    /**
     * Runs once, on first access to the object, so GameApp must already have a context by then.
     * Class.forName throws when the Play Games classes are absent; any exception leaves the
     * manager disabled and only logs a warning.
     */
    init {
        try {
            Class.forName("com.google.android.gms.games.PlayGamesSdk")
            PlayGamesSdk.initialize(GameApp.getInstance().context)
            initialized = true
        } catch (e: Exception) {
            Log.w("GSGoogleLoginManager", "init ex ${e.message}")
        }
    }

    fun showLeaderboard(activity: Activity, leaderboardId: String) {
        if (!initialized) return
        val leaderboardsClient = PlayGames.getLeaderboardsClient(activity)
        val intentTask =
            leaderboardsClient.getLeaderboardIntent(leaderboardId)

        // Only success is handled: if the intent cannot be obtained, no screen opens and nothing
        // is reported.
        intentTask.addOnSuccessListener { intent ->
            activity.startActivityForResult(intent, leaderboardRequestCode)
        }
    }


    fun showAchievements(activity: Activity) {
        if (!initialized) return

        val achievementsClient =
            PlayGames.getAchievementsClient(activity)

        achievementsClient
            .getAchievementsIntent()
            .addOnSuccessListener { intent ->
                activity.startActivityForResult(intent, achievementRequestCode)
            }
    }

    fun incrementEvent(
        activity: Activity,
        eventId: String,
        stepsToIncrement: Int
    ) {
        if (!initialized) return
        // The returned Task is not observed, so a failed increment goes unnoticed.
        PlayGames.getEventsClient(activity)
            .increment(eventId, stepsToIncrement)
    }


    fun unlockOrIncrementAchievement(
        activity: Activity,
        isIncremental: Boolean,
        achievementId: String,
        steps: Int
    ) {
        if (!initialized) return

        val achievementsClient =
            PlayGames.getAchievementsClient(activity)

        // Incremental achievements gain steps; otherwise the achievement is unlocked and steps is
        // ignored.
        if (isIncremental) {
            achievementsClient.increment(
    achievementId,
    steps
)
        } else {
            achievementsClient.unlock(
                achievementId
            )
        }
    }

    /**
     * 检查登录状态，未登录时发起登录。
     */
    fun signIn(activity: Activity, listener: LoginListener2?) {
        // If the SDK is not initialized, the listener is never called, neither with success nor
        // with error.
        if (!initialized) return
        val client = PlayGames.getGamesSignInClient(activity)
        // A failed isAuthenticated task counts as not signed in, so it leads to the interactive
        // sign-in rather than an error.
        client.isAuthenticated().addOnCompleteListener { isAuthenticatedTask: Task<AuthenticationResult> ->
            val isAuthenticated =
                (isAuthenticatedTask.isSuccessful &&
                    isAuthenticatedTask.result.isAuthenticated)
            if (isAuthenticated) {
                fetchCurrentPlayer(activity, client, listener)
            } else {
                // Not authenticated yet: ask the player to sign in.
                client.signIn()
                    .addOnCompleteListener { task: Task<AuthenticationResult?> ->
                        handleSignInResult(activity, client, listener, task)
                    }
            }
        }
    }


    /**
     * 收集数据
     */
    fun loadEvents(activity: Activity,back:DataCallBack<EventBuffer>?) {
        if (!initialized) return
        // The true argument forces a reload from the server instead of using cached event data.
        PlayGames.getEventsClient(activity).load(true)
            .addOnCompleteListener { task -> onEventsLoaded(back,task) }
    }


    /**
     * 收集数据的明细的回调
     */
    private fun onEventsLoaded(
        back:DataCallBack<EventBuffer>?,
        task: Task<AnnotatedData<EventBuffer?>>
    ) {
        if (task.isSuccessful) {
            back?.onSuccess(task.result?.get()!!)
        } else {
            // The status stays 10 unless the failure is an ApiException, whose status code
            // replaces it; for example, an ApiException with status 4 gives "Error loading events
            // 4".
            var statusCode: Int = 10
            val apiException = task.exception
            if (apiException is ApiException) {
                statusCode = apiException.statusCode
            }
            back?.onFailure("Error loading events " + statusCode)
            Log.d("GSPlayGameV2Manager","Error loading events " + statusCode)
        }
    }

    /**
     * 按 ID 收集数据
     */
    fun loadEventsByIds(
        activity: Activity,
        ids: Array<String>,
        back:DataCallBack<EventBuffer>?
    ) {
        if (!initialized) return
        // Same success and failure handling as onEventsLoaded, written inline; the ids are spread
        // as varargs to load only those events.
        PlayGames.getEventsClient(activity).loadByIds(true, *ids)
                    .addOnCompleteListener { task ->

                        if (task.isSuccessful) {
                            back?.onSuccess(task.result?.get()!!)
                        } else {
                            var statusCode: Int = 10
                            val apiException = task.exception
                            if (apiException is ApiException) {
                                statusCode = apiException.statusCode
                            }
                            back?.onFailure("Error loading events " + statusCode)
                            Log.d("GSPlayGameV2Manager","Error loading events " + statusCode)
                        }
                    }
    }



    /**
     * The client parameter goes unused; the player comes from the PlayersClient for the activity.
     */
    private fun fetchCurrentPlayer(
        activity: Activity,
        client: GamesSignInClient,
        listener: LoginListener2?
    ) {
        PlayGames.getPlayersClient(activity)
            .currentPlayer
            .addOnCompleteListener { task: Task<Player> ->
                onPlayerLoaded(listener, task)
            }
    }

    private fun handleSignInResult(
        activity: Activity,
        client: GamesSignInClient,
        listener: LoginListener2?,
        task: Task<AuthenticationResult?>
    ) {
        // Three outcomes: signed in leads to a player fetch; a failure with an exception reports
        // its message with "17"; anything else, including a successful but unauthenticated result,
        // reports a generic message.
        if (task.isSuccessful && task.result!!.isAuthenticated) {
            // The player is signed in. Fetch the current player's info.
            fetchCurrentPlayer(activity, client, listener)
        } else if (task.exception != null) {
            Log.e("GSPlayGameV2Manager", "Sign-in failed: " + task.exception?.message)
            listener?.onError("17", task.exception?.message)
        } else {
            Log.e("GSPlayGameV2Manager", "Sign-in failed: Unknown error")
            listener?.onError("17", "failed: Unknown error")
        }
    }


    /**
     * Reports the loaded player, or the error when loading the player failed.
     */
    private fun onPlayerLoaded(listener: LoginListener2?, task: Task<Player>) {
        if (!task.isSuccessful) {
            Log.e("GSPlayGameV2Manager", "Load player failed: " + task.exception?.message)
            listener?.onError("17", task.exception?.message)
            return
        }
        Log.d("GSPlayGameV2Manager", "login success " + task.result.playerId)
        val player = task.result
        // Only playerId and displayName come from the player; the third argument is the literal
        // string "null", the fourth is empty, and the last is "17".
        if (listener != null) {
            listener.onSuccess(
                player.playerId,
                player.displayName,
                "null",
                "",
                "17"
            )
        }
    }

    /**
     * Exposed as a static getter so callers can match the code in onActivityResult.
     */
    @JvmStatic
    fun getLeaderboardRequestCode(): Int {
        return leaderboardRequestCode
    }

    @JvmStatic
    fun getAchievementRequestCode(): Int {
        return achievementRequestCode
    }

    fun submitScore2(activity: Activity, leaderBoardID: String, score: Long) {
        // The score is submitted without waiting for or checking the result.
        if (!initialized) return

        PlayGames.getLeaderboardsClient(activity)
            .submitScore(leaderBoardID, score)
    }

}
