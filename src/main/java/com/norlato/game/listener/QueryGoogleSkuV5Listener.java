/*
 * Has the same role as QueryGoogleSkuListener, but uses the billing library's ProductDetails type.
 * A single call carries the whole list.
 */
package com.norlato.game.listener;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * Receives the store's product details for the queried products (empty when the query failed).
 */
public interface QueryGoogleSkuV5Listener {
    void onResult(List<ProductDetails> productDetails);
}
