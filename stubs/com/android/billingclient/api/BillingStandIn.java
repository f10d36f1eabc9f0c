// Stand-in for Google Play Billing: the store a test sets up (products, owned purchases, paid or not) and reads back.
package com.android.billingclient.api;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.StandIn;

/**
 * Unpaid unless a test's own call says otherwise: a launched purchase ends USER_CANCELED until
 * setPaid(true). Queries answer from the products and owned purchases a test added, else nothing.
 * reset() empties the store.
 */
public final class BillingStandIn {
    static final class Product {
        final String id;
        final String type;
        final long priceMicros;
        final String currency;
        final String title;

        Product(String id, String type, long priceMicros, String currency, String title) {
            this.id = id;
            this.type = type;
            this.priceMicros = priceMicros;
            this.currency = currency;
            this.title = title;
        }

        String price() {
            // Prices are always formatted in the US style here, for example 990000 micros in USD
            // gives $0.99. Play Billing's formatted prices follow the buyer's locale and country.
            NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
            format.setCurrency(Currency.getInstance(currency));
            return format.format(priceMicros / 1e6);
        }
    }

    static final Map<String, Product> products = new LinkedHashMap<>();
    /** Owned purchases by token, with their product type. */
    static final Map<String, Purchase> owned = new LinkedHashMap<>();
    static final Map<String, String> ownedType = new LinkedHashMap<>();
    static final List<String> consumed = new ArrayList<>();
    static boolean paid;
    static boolean unavailable;
    static boolean productDetailsSupported = true;
    private static final SecureRandom random = new SecureRandom();

    private BillingStandIn() {
    }

    /** A product the store sells; type is BillingClient.ProductType.INAPP or SUBS. */
    public static synchronized void addProduct(String productId, String type, long priceMicros, String currency, String title) {
        products.put(productId, new Product(productId, type, priceMicros, currency, title));
    }

    /** Whether a launched purchase is paid (bought) or ends USER_CANCELED (the default). */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** A purchase the user already owns (not acknowledged, not consumed) of an added product. */
    public static synchronized Purchase addOwnedPurchase(String productId, String obfuscatedAccountId, String obfuscatedProfileId) {
        Product product = products.get(productId);
        if (product == null) throw new IllegalArgumentException("addProduct first: " + productId);
        return buy(StandIn.app().getPackageName(), product, obfuscatedAccountId, obfuscatedProfileId);
    }

    /** Connections fail with BILLING_UNAVAILABLE while set. */
    public static synchronized void setUnavailable(boolean isUnavailable) {
        unavailable = isUnavailable;
    }

    /** Whether isFeatureSupported(PRODUCT_DETAILS) answers OK (the default) or FEATURE_NOT_SUPPORTED. */
    public static synchronized void setProductDetailsSupported(boolean supported) {
        productDetailsSupported = supported;
    }

    public static synchronized List<Purchase> ownedPurchases() {
        return new ArrayList<>(owned.values());
    }

    /** Consumes an owned purchase, as the app or the game's server asks the store; false when it isn't owned. */
    public static synchronized boolean consume(String purchaseToken) {
        if (owned.remove(purchaseToken) == null) return false;
        ownedType.remove(purchaseToken);
        consumed.add(purchaseToken);
        return true;
    }

    public static synchronized void reset() {
        products.clear();
        owned.clear();
        ownedType.clear();
        consumed.clear();
        paid = false;
        unavailable = false;
        productDetailsSupported = true;
    }

    /** A new purchase of the product, now owned. */
    static synchronized Purchase buy(String packageName, Product product, String accountId, String profileId) {
        try {
            // Every purchase made here is PURCHASED with quantity 1, while Play Billing can also
            // give PENDING purchases and larger quantities.
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA." + digits(4) + "-" + digits(4) + "-" + digits(4) + "-" + digits(5))
                    .put("packageName", packageName)
                    .put("productId", product.id)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .put("purchaseToken", StandIn.newId() + StandIn.newId())
                    .put("quantity", 1)
                    .put("acknowledged", false);
            if (accountId != null) json.put("obfuscatedAccountId", accountId);
            if (profileId != null) json.put("obfuscatedProfileId", profileId);
            Purchase purchase = purchase(json);
            owned.put(purchase.getPurchaseToken(), purchase);
            ownedType.put(purchase.getPurchaseToken(), product.type);
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A purchase from its JSON; its signature is a SHA-256 digest of the JSON (there is no Play key here). */
    static Purchase purchase(JSONObject json) throws JSONException {
        String text = json.toString();
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return new Purchase(text, Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }
}
