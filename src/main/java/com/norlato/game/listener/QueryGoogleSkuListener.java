/*
 * Uses the billing library's SkuDetails type. A single call carries the whole list.
 */
package com.norlato.game.listener;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Receives the store's details for the queried products.
 */
public interface QueryGoogleSkuListener {
    void onResult(List<SkuDetails> skuDetails);
}
