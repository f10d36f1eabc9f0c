/*
 * Passes the store's Purchase object together with both order ids and the sandbox flag, so the
 * game can read the purchase's own fields as well.
 */
package com.norlato.game.listener;

import com.android.billingclient.api.Purchase;

/**
 * Told of a verified Google Play purchase together with the purchase itself.
 */
public interface GooglePurchaseCallback {
    void onPaySuccessWithPurchase(String productOrderId, String qkOrderNo, boolean isSandbox, Purchase purchase);
}
