/*
 * Has a single method, so it can be given as a lambda.
 */
package com.norlato.game.listener;

/**
 * Hears why binding an account failed.
 */
public interface BindFailedListener {
    void onFailed(String msg);
}
