package com.torrelia.login;

import android.view.View;

/**
 * Drops clicks that arrive within 1500 ms of the last forwarded one; the time is stamped after the
 * wrapped listener returns.
 */
public class ClickListenerWrapper implements View.OnClickListener {

    /**
     * Zero lets the first click through.
     */
    private long lastClickTime = 0L;
    private final View.OnClickListener listener;

    public ClickListenerWrapper(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime >= 1500L) {
            listener.onClick(v);
            lastClickTime = System.currentTimeMillis();
        }
    }

}
