/*
 * Has no state, and the private constructor leaves only the static onClosed, which passes the
 * closing activity straight to NotificationRequestActivity.checkNotificationPermission.
 */
package com.gamesdk.login;

import android.app.Activity;

import com.norlato.game.firebase.NotificationRequestActivity;

/**
 * Told when the first-run consent screen has closed, its choice stored: the notification
 * permission is asked next, so the two first-run prompts come one after the other.
 */
public final class DmaOptionNotifier {

    private DmaOptionNotifier() {
    }

    public static void onClosed(Activity activity) {
        NotificationRequestActivity.checkNotificationPermission(activity);
    }
}
