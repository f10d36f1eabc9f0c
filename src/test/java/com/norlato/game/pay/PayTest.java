/*
 * Tests payment as Unity calls it through the harness. loggedIn starts the harness, sets a product
 * config before init if one is given, logs in a guest and keeps its uid; pay calls requestPay with
 * a fixed argument list and takes the GoogleBillingV5Activity it starts. BillingStandIn holds the
 * products, the owned purchases and whether purchases get paid; it is reset before each test and
 * given gems100, so every test has a product to buy. Outcomes are read from Unity's messages, the
 * server's orders and call list, and log lines counted by tag through ShadowLog.
 */
package com.norlato.game.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingStandIn;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;
import com.norlato.game.pay.activity.GoogleBillingV4Activity;
import com.norlato.game.pay.activity.GoogleBillingV5Activity;
import com.norlato.game.testing.UnityHarness;
import com.torrelia.login.BillingHelper;
import com.torrelia.login.PurchaseHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/** Payment, from QuickUnityPlayerProxyActivity's requestPay / requestQueryGoogleSku as Unity calls them. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Set only in loggedIn or the SKU query test, so it can still be null when stop runs.
     */
    private UnityHarness unity;
    /**
     * The guest's userId; orders and purchase receipts are checked against it.
     */
    private String uid;

    @Before
    public void reset() {
        BillingStandIn.reset();
        // One in-app product every test can buy; the reporting test expects it as 0.99 USD.
        BillingStandIn.addProduct("gems100", BillingClient.ProductType.INAPP, 990_000, "USD", "100 gems");
    }

    @After
    public void stop() {
        if (unity != null) {
            unity.close();
        }
    }

    /** QuickUnityPlayerProxyActivity started, init done (after the server's product config, if any), a guest logged in. */
    private void loggedIn(String productConfigKey, Object value) throws Exception {
        unity = UnityHarness.start();
        // The product config is set before init, so init already sees it.
        if (productConfigKey != null) {
            unity.server.setProductConfig(productConfigKey, value);
        }
        unity.init();
        unity.call("requestFreeLogin");
        uid = new JSONObject(unity.await("onLoginSuccess")).getString("userId");
    }

    /** requestPay as Unity calls it, then the payment screen it starts. */
    private void pay(String gameOrderId, String goodsId, String skuType) throws Exception {
        // Arguments are positional: the amount is the fourth, the goods id the fifth and the sku
        // type the sixth. The extra param is built from the game order id, and onPaySuccess echoes
        // it back.
        unity.call("requestPay", "Gems", gameOrderId, "extra-" + gameOrderId, "0.99", goodsId, skuType, "USD", "",
                "r1", "10", "Hero", "S1", "2");
        // Every purchase starts on the V5 screen; the older-screen test then also expects
        // GoogleBillingV4Activity.
        unity.launchStarted(GoogleBillingV5Activity.class);
    }

    private JsonObject order(String orderNo) {
        return unity.server.store.orders.get(orderNo);
    }

    private long logs(String tag, String start) {
        return logs(tag, start, "");
    }

    private long logs(String tag, String start, String containing) {
        // Counts log lines under the tag whose message starts with start and contains containing;
        // the two-argument overload counts by prefix alone.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(start) && l.msg.contains(containing)).count();
    }

    @Test
    public void unpaidPurchaseEndsInCancelWithTheServersOrder() throws Exception {
        // Without setPaid the purchase is not paid, so the flow ends in onPayCancel with
        // extraParam "cancel". The server's order for the guest stays "created" and no purchase is
        // owned.
        loggedIn(null, null);
        pay("p1", "gems100", "");
        JSONObject cancel = new JSONObject(unity.await("onPayCancel"));
        assertEquals("p1", cancel.getString("orderId"));
        assertEquals("cancel", cancel.getString("extraParam"));
        JsonObject order = order(cancel.getString("orderNo"));
        assertEquals("gems100", order.get("goodsId").getAsString());
        assertEquals(uid, order.get("uid").getAsString());
        assertEquals("created", order.get("status").getAsString());
        assertTrue(BillingStandIn.ownedPurchases().isEmpty());
        assertEquals(unity.unity(), unity.topActivity()); // the payment screen closed
    }

    @Test
    public void eachPaidPurchaseIsVerifiedConsumedAndReportedOnce() throws Exception {
        // These meta values turn on purchase reporting; AF_Purchase_MORE gives the second event
        // name the reports must carry.
        UnityHarness.setMeta("AF_DEV_KEY", "afKey");
        UnityHarness.setMeta("AF_Purchase_MORE", "game_purchase");
        UnityHarness.setMeta("kochava_app_guid", "koGuid");
        loggedIn(null, null);
        BillingStandIn.setPaid(true);
        String[] orderNos = new String[2];
        for (int i = 0; i < 2; i++) { // the same product twice
            pay("p2" + i, "gems100", "");
            JSONObject success = new JSONObject(unity.await("onPaySuccess"));
            orderNos[i] = success.getString("orderNo");
            assertEquals("p2" + i, success.getString("orderId"));
            assertEquals("extra-p2" + i, success.getString("extraParam"));
            assertEquals("paid", order(orderNos[i]).get("status").getAsString());
            assertTrue(BillingStandIn.ownedPurchases().isEmpty()); // consumed once verified
            // Lets reporting for this order finish before the next purchase starts.
            unity.settle();
        }
        assertNotEquals(orderNos[0], orderNos[1]);
        // Each purchase carries its own token, so buying the same product twice makes two verified
        // orders.
        assertNotEquals(order(orderNos[0]).get("purchaseToken"), order(orderNos[1]).get("purchaseToken"));
        assertEquals(2, logs("Billing", "launchBillingFlow"));
        for (String orderNo : orderNos) {
            // Each order is logged once with both event names and once to each tracker.
            assertEquals(1, logs("GSPurchaseConfig", "report [af_purchase, game_purchase]: gems100 0.99 USD, order " + orderNo));
            assertEquals(1, logs("AppsFlyer", "logEvent af_purchase", orderNo));
            assertEquals(1, logs("AppsFlyer", "logEvent game_purchase", orderNo));
            // Kochava's purchase event, its receipt the purchase made for this order and user
            assertEquals(1, logs("Kochava", "send", orderNo));
            assertEquals(1, logs("Kochava", "send Purchase", "\"obfuscatedAccountId\":\"" + uid + "\",\"obfuscatedProfileId\":\"" + orderNo));
        }
    }

    @Test
    public void purchaseTheServerRefusesEndsInFailureWithItsMessage() throws Exception {
        // An owned purchase with an order number the server never made is refused on verification;
        // the server's message comes back as extraParam.
        loggedIn(null, null);
        BillingStandIn.addOwnedPurchase("gems100", uid, "QK00000000000000"); // an order this server never made
        pay("p3", "gems100", "");
        JSONObject failed = new JSONObject(unity.await("onPayFailed"));
        assertEquals("p3", failed.getString("orderId"));
        assertEquals("order QK00000000000000 is unknown", failed.getString("extraParam"));
        // The refused purchase stays owned and is not acknowledged.
        assertFalse(BillingStandIn.ownedPurchases().get(0).isAcknowledged());
    }

    @Test
    public void ownedPurchaseOfTheProductIsVerifiedWithoutANewPurchase() throws Exception {
        loggedIn(null, null);
        pay("p4", "gems100", "");
        // The first attempt is cancelled, but its order number is kept for the purchase added
        // afterwards.
        String orderNo = new JSONObject(unity.await("onPayCancel")).getString("orderNo");
        // the store took the payment after all, but the app never heard of it
        BillingStandIn.addOwnedPurchase("gems100", uid, orderNo);
        // The second pay finds the owned purchase and verifies it instead of buying, so it creates
        // no order and launches no billing flow.
        pay("p5", "gems100", "");
        JSONObject success = new JSONObject(unity.await("onPaySuccess"));
        assertEquals("p4", success.getString("orderId")); // the order the purchase belongs to
        assertEquals(orderNo, success.getString("orderNo"));
        assertTrue(BillingStandIn.ownedPurchases().isEmpty());
        // One createOrder and one launchBillingFlow, both from the first attempt.
        assertEquals(1, unity.server.calls().stream().filter("/v1/auth/createOrder"::equals).count());
        assertEquals(1, logs("Billing", "launchBillingFlow"));
    }

    @Test
    public void ownedSubscriptionIsReportedToTheGame() throws Exception {
        loggedIn(null, null);
        BillingStandIn.addProduct("vip", BillingClient.ProductType.SUBS, 4_990_000, "USD", "VIP");
        // The subscription is owned with no user or order attached.
        Purchase owned = BillingStandIn.addOwnedPurchase("vip", null, null);
        pay("p6", "vip", "subs");
        // Paying for an owned subscription fails with this message, but the game still hears
        // onSubsSkuCallback with the purchase token as orderId, and the purchase ends up
        // acknowledged.
        assertEquals("you already had the sku", new JSONObject(unity.await("onPayFailed")).getString("extraParam"));
        JSONObject sub = new JSONObject(unity.await("onSubsSkuCallback"));
        assertEquals("vip", sub.getString("productId"));
        assertEquals(owned.getPurchaseToken(), sub.getString("orderId"));
        assertTrue(BillingStandIn.ownedPurchases().get(0).isAcknowledged());
    }

    @Test
    public void singleGameKeepsThePurchaseAndFinishesTheOrder() throws Exception {
        // With single_play set, the order is signed as SINGLEPLAYERGAME-V3 and the purchase's JSON
        // is kept in the QG_Purchase preferences under the order number.
        loggedIn("single_play", 1);
        BillingStandIn.setPaid(true);
        pay("p7", "gems100", "");
        String orderNo = new JSONObject(unity.await("onPaySuccess")).getString("orderNo");
        // The order is finished after onPaySuccess, so this polls until PurchaseHelper reports it.
        unity.until("order finished", () -> PurchaseHelper.INSTANCE.isOrderFinished(orderNo));
        assertEquals("SINGLEPLAYERGAME-V3", order(orderNo).get("signatureVersion").getAsString());
        String kept = RuntimeEnvironment.getApplication().getSharedPreferences("QG_Purchase", Context.MODE_PRIVATE)
                .getString(orderNo, null);
        // get(0) succeeding shows the purchase is still owned; it was kept, not consumed.
        assertEquals(BillingStandIn.ownedPurchases().get(0).getOriginalJson(), kept);
    }

    @Test
    public void singleGameWithThePublicKeyConsumesEachPurchaseSoTheProductSellsAgain() throws Exception {
        // With publicKey set as well, each single-game purchase is consumed, so the same product
        // sells twice, with two billing flows and two consumes.
        UnityHarness.setMeta("publicKey", "playKey");
        loggedIn("single_play", 1);
        BillingStandIn.setPaid(true);
        String[] orderNos = new String[2];
        for (int i = 0; i < 2; i++) {
            pay("p7" + i, "gems100", "");
            orderNos[i] = new JSONObject(unity.await("onPaySuccess")).getString("orderNo");
            // Waits until the purchase is consumed before buying again.
            unity.until("consumed", () -> BillingStandIn.ownedPurchases().isEmpty());
        }
        assertNotEquals(orderNos[0], orderNos[1]);
        assertEquals(2, logs("Billing", "launchBillingFlow"));
        assertEquals(2, logs("Billing", "consume"));
    }

    @Test
    public void skuQueryAnswersEachProductsJsonAndAnEmptyCodeAtOnce() throws Exception {
        // No login is needed for a SKU query.
        unity = UnityHarness.start();
        unity.init();
        unity.call("requestQueryGoogleSku", "");
        // An empty list is answered at once with an empty string.
        assertEquals("", unity.await("onQueryGoogleSkuResult"));
        assertEquals(0, logs("Billing", "startConnection")); // answered without asking the store
        // vip is added only after the first query, so the second query finds both products.
        BillingStandIn.addProduct("vip", BillingClient.ProductType.SUBS, 4_990_000, "USD", "VIP");
        unity.call("requestQueryGoogleSku", "gems100,vip");
        JSONArray skus = new JSONArray(unity.await("onQueryGoogleSkuResult"));
        assertEquals(2, skus.length());
        // Each array element is itself a JSON string, which is why it is parsed a second time.
        JSONObject gems = new JSONObject(skus.getString(0));
        assertEquals("gems100", gems.getString("productId"));
        assertEquals("inapp", gems.getString("type"));
        assertEquals("subs", new JSONObject(skus.getString(1)).getString("type"));
    }

    @Test
    public void amountThatIsNoNumberThrowsBeforeAnyMessage() throws Exception {
        loggedIn(null, null);
        // The message count from before the call, to show that no message follows the throw.
        int heard = unity.messages().size();
        // The amount "abc" makes requestPay throw NumberFormatException during the call itself,
        // before any order is created or message sent.
        assertThrows(NumberFormatException.class, () -> unity.call("requestPay", "Gems", "p8", "", "abc", "gems100", "",
                "USD", "", "r1", "10", "Hero", "S1", "2"));
        unity.settle();
        assertEquals(heard, unity.messages().size());
        assertFalse(unity.server.calls().contains("/v1/auth/createOrder"));
    }

    @Test
    public void storeWithoutProductDetailsPaysThroughTheOlderScreen() throws Exception {
        loggedIn(null, null);
        // With product details unsupported, the V5 screen hands over to GoogleBillingV4Activity,
        // and the purchase completes there.
        BillingStandIn.setProductDetailsSupported(false);
        BillingStandIn.setPaid(true);
        pay("p9", "gems100", "");
        // Idles so the V5 screen has started the V4 screen before launchStarted looks for it.
        unity.idle();
        unity.launchStarted(GoogleBillingV4Activity.class);
        JSONObject success = new JSONObject(unity.await("onPaySuccess"));
        assertEquals("p9", success.getString("orderId"));
        assertEquals("paid", order(success.getString("orderNo")).get("status").getAsString());
        assertTrue(BillingStandIn.ownedPurchases().isEmpty());
    }

    @Test
    public void anEarlierPaidPurchaseIsVerifiedAndConsumedAtTheNextLogin() throws Exception {
        loggedIn(null, null);
        pay("p9", "gems100", "");
        String orderNo = new JSONObject(unity.await("onPayCancel")).getString("orderNo");
        // The purchase is added only after onPayCancel, so nothing checks it until the next login.
        BillingStandIn.addOwnedPurchase("gems100", uid, orderNo); // paid after the payment screen had closed
        // isFirstOpen is a private static field, so it is read by reflection and set with a null
        // target.
        Field firstOpen = BillingHelper.class.getDeclaredField("isFirstOpen");
        firstOpen.setAccessible(true);
        firstOpen.setBoolean(null, true); // as in a new process
        // With isFirstOpen set again, the next login looks for owned purchases, verifies this one
        // with the server and consumes it, and the order turns "paid".
        unity.call("requestFreeLogin");
        unity.await("onLoginSuccess");
        unity.awaitServerCalls("/v1/auth/verifyPurchase", 1);
        unity.until("consumed", () -> BillingStandIn.ownedPurchases().isEmpty());
        assertEquals("paid", order(orderNo).get("status").getAsString());
    }
}
