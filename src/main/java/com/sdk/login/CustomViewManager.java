/*
 * Process-wide singleton that looks a layout up by name at runtime and, if the app ships one,
 * inflates it into the given parent with an optional click listener.
 */
package com.sdk.login;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The SDK screens' custom slots: where the app ships a layout named after a slot's key (e.g.
 * user_center_custom_btn1), the slot shows it, as the login background is found by name.
 */
public final class CustomViewManager {

    private static final CustomViewManager INSTANCE = new CustomViewManager();

    public static CustomViewManager getInstance() {
        return INSTANCE;
    }

    private CustomViewManager() {
    }

    /** Adds the slot's layout to parent; listener, a View.OnClickListener (or null), hears its taps. */
    public void attach(String key, Activity activity, ViewGroup parent, Object listener) {
        int layout = activity.getResources().getIdentifier(key, "layout", activity.getPackageName());
        // getIdentifier returns 0 when no layout of that name exists, so the slot stays empty.
        if (layout == 0) {
            return;
        }
        // Inflating with attachToRoot false and then calling addView keeps the layout's own
        // LayoutParams against parent; calling attach twice adds a second copy.
        View view = LayoutInflater.from(activity).inflate(layout, parent, false);
        if (listener instanceof View.OnClickListener) {
            view.setOnClickListener((View.OnClickListener) listener);
        }
        parent.addView(view);
    }
}
