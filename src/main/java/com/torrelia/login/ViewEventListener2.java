/*
 * Single-method listener reporting a clicked view and its position, typed as short.
 */
package com.torrelia.login;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ViewEventListener2 {
    void onItemClick(@NotNull View v, short position);
}
