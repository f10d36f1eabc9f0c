package com.norlato.game.listener;

/**
 * Registered for network state changes; the SDK only keeps it.
 */
public interface NetworkConnectListener {
}
