/*
 * Four outcomes with one method each, so the caller can tell a cancel from an error and the same
 * account from another.
 */
package com.norlato.game.listener;

/**
 * Result of checking a third-party sign-in against the logged-in account.
 */
public interface CheckThirdLoginListener {
    void onCancel();

    void onError(String msg);

    void onSameAccount();

    void onAnotherAccount();
}
