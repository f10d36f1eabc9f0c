package com.norlato.game.listener;

/**
 * Registered for Google Play pre-registration rewards; the SDK only keeps it.
 */
public interface GooglePreRegisterListener {
}
