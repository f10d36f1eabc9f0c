// Stand-in for Google Play Billing: the client: connection, product and SKU queries, purchases, acknowledge, consume.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import standin.StandIn;

/**
 * Answers from BillingStandIn's store, on the main thread, through the listeners given. A
 * launched purchase ends USER_CANCELED unless the test set BillingStandIn.setPaid(true); an owned
 * product ends ITEM_ALREADY_OWNED. Calls before the connection is set up answer
 * SERVICE_DISCONNECTED.
 */
public final class BillingClient {
    private static final String TAG = "Billing";

    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int FEATURE_NOT_SUPPORTED = -2;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface FeatureType {
        String PRODUCT_DETAILS = "fff";
    }

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * A null listener is accepted here, while Play Billing's build() throws without one.
         */
        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        Log.d(TAG, "startConnection");
        // This stub never calls onBillingServiceDisconnected, while Play Billing calls it when the
        // service connection drops.
        StandIn.post(() -> {
            synchronized (BillingStandIn.class) {
                ready = !BillingStandIn.unavailable;
            }
            listener.onBillingSetupFinished(ready ? ok() : result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is unavailable"));
        });
    }

    public void endConnection() {
        Log.d(TAG, "endConnection");
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        synchronized (BillingStandIn.class) {
            if (!ready) return disconnected();
            boolean supported = !FeatureType.PRODUCT_DETAILS.equals(feature) || BillingStandIn.productDetailsSupported;
            return supported ? ok() : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, feature + " is not supported");
        }
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        Log.d(TAG, "queryProductDetails");
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingStandIn.class) {
            for (QueryProductDetailsParams.Product wanted : params.productList) {
                BillingStandIn.Product p = BillingStandIn.products.get(wanted.productId);
                if (p == null || !p.type.equals(wanted.productType)) continue;
                boolean subs = ProductType.SUBS.equals(p.type);
                found.add(new ProductDetails(p.id,
                        !subs ? null : Collections.singletonList(new ProductDetails.SubscriptionOfferDetails(StandIn.newId()))));
            }
        }
        answer(() -> listener.onProductDetailsResponse(ok(), found),
                () -> listener.onProductDetailsResponse(disconnected(), Collections.emptyList()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        Log.d(TAG, "querySkuDetails " + params.skusList);
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingStandIn.class) {
            for (String id : params.skusList) {
                BillingStandIn.Product p = BillingStandIn.products.get(id);
                if (p == null || !p.type.equals(params.skuType)) continue;
                try {
                    found.add(new SkuDetails(new JSONObject().put("productId", p.id).put("type", p.type)
                            .put("price", p.price()).put("price_amount_micros", p.priceMicros)
                            .put("price_currency_code", p.currency).put("title", p.title)
                            .put("description", p.title).toString()));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        answer(() -> listener.onSkuDetailsResponse(ok(), found), () -> listener.onSkuDetailsResponse(disconnected(), null));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        queryPurchasesAsync(params.productType, listener);
    }

    public void queryPurchasesAsync(String productType, PurchasesResponseListener listener) {
        Log.d(TAG, "queryPurchases " + productType);
        List<Purchase> found = new ArrayList<>();
        synchronized (BillingStandIn.class) {
            for (Map.Entry<String, Purchase> e : BillingStandIn.owned.entrySet()) {
                if (productType.equals(BillingStandIn.ownedType.get(e.getKey()))) found.add(e.getValue());
            }
        }
        answer(() -> listener.onQueryPurchasesResponse(ok(), found),
                () -> listener.onQueryPurchasesResponse(disconnected(), Collections.emptyList()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Only the first product is read, and its offer token and the activity are ignored. Play
        // Billing shows its purchase screen here and answers from the user's choice.
        String productId = params.skuDetails != null ? params.skuDetails.getSku()
                : params.productDetailsParamsList.get(0).productDetails.getProductId();
        synchronized (BillingStandIn.class) {
            BillingStandIn.Product product = BillingStandIn.products.get(productId);
            Log.d(TAG, "launchBillingFlow " + productId + (BillingStandIn.paid ? " paid" : " unpaid"));
            if (!ready) return disconnected();
            if (product == null) return result(BillingResponseCode.ITEM_UNAVAILABLE, "Item is unavailable: " + productId);
            PurchasesUpdatedListener l = purchasesUpdatedListener;
            if (owns(productId)) {
                StandIn.post(() -> l.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned"), null));
            } else if (BillingStandIn.paid) {
                Purchase purchase = BillingStandIn.buy(context.getPackageName(), product, params.obfuscatedAccountId, params.obfuscatedProfileId);
                StandIn.post(() -> l.onPurchasesUpdated(ok(), Collections.singletonList(purchase)));
            } else {
                StandIn.post(() -> l.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "User canceled"), null));
            }
            return ok();
        }
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        Log.d(TAG, "acknowledgePurchase " + params.purchaseToken);
        BillingResult result;
        synchronized (BillingStandIn.class) {
            Purchase purchase = BillingStandIn.owned.get(params.purchaseToken);
            if (!ready) {
                result = disconnected();
            } else if (purchase == null) {
                // a consumed purchase was acknowledged with its consumption
                result = BillingStandIn.consumed.contains(params.purchaseToken) ? ok() : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned");
            } else {
                try {
                    JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                    BillingStandIn.owned.put(params.purchaseToken, BillingStandIn.purchase(json));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                result = ok();
            }
        }
        StandIn.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        Log.d(TAG, "consume " + params.purchaseToken);
        BillingResult result;
        synchronized (BillingStandIn.class) {
            if (!ready) {
                result = disconnected();
            } else {
                result = BillingStandIn.consume(params.purchaseToken) ? ok() : result(BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned");
            }
        }
        StandIn.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }

    private static boolean owns(String productId) {
        for (Purchase p : BillingStandIn.owned.values()) {
            if (p.getProducts().contains(productId)) return true;
        }
        return false;
    }

    /** Posts the answer, or the disconnected one when the connection isn't set up. */
    private void answer(Runnable connected, Runnable notConnected) {
        StandIn.post(ready ? connected : notConnected);
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
