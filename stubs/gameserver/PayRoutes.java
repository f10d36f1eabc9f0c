// Stand-in for the game server's payment area: orders, and Play purchases verified against them.
package gameserver;

import com.android.billingclient.api.BillingStandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

class PayRoutes implements GameServer.Routes {

    static final List<String> SIGNATURE_VERSIONS = Arrays.asList("SIGNATURE-V3", "SUBSCRIPTIONS-V3", "SINGLEPLAYERGAME-V3");
    private static final String[] ORDER_KEYS = {"goodsId", "amount", "currency", "productOrderId", "orderSubject",
            "extrasParams", "callbackURL", "skuType", "payType", "roleId", "roleName", "serverId", "serverName"};

    @Override
    public void register(GameServer server) {
        Store store = server.store;

        // an order of the logged-in account: its number comes back as data.orderNo
        server.route("/v1/auth/createOrder", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.error(40101, "not logged in");
            }
            if (request.param("goodsId").isEmpty()) {
                return GameServer.Reply.error(40020, "no product given");
            }
            JsonObject order = new JsonObject();
            String orderNo;
            do {
                orderNo = "QK" + Store.randomDigits(14);
            } while (store.orders.containsKey(orderNo));
            order.addProperty("orderNo", orderNo);
            order.addProperty("uid", account.uid);
            for (String key : ORDER_KEYS) {
                order.addProperty(key, request.param(key));
            }
            order.addProperty("status", "created");
            store.orders.put(orderNo, order);
            JsonObject data = new JsonObject();
            data.addProperty("orderNo", orderNo);
            return GameServer.Reply.ok(data);
        });

        // a purchase (its JSON and signature) checked against the order its profile id names;
        // the billing stand-in signs a purchase with the Base64 SHA-256 of its JSON
        server.route("/v1/auth/verifyPurchase", request -> {
            String version = request.param("signatureVersion");
            if (!SIGNATURE_VERSIONS.contains(version)) {
                return GameServer.Reply.error(40021, "unknown signature version " + version);
            }
            String data = request.param("purchaseData");
            JsonObject purchase;
            try {
                purchase = JsonParser.parseString(data).getAsJsonObject();
            } catch (RuntimeException e) {
                return GameServer.Reply.error(40022, "purchase data is not readable");
            }
            // Google Play signs purchase data with RSA using the app's license key; this stub
            // instead accepts only the Base64 SHA-256 of the purchase JSON, so a purchase signed
            // by Play never passes here.
            if (!signature(data).equals(request.param("signature"))) {
                return GameServer.Reply.error(40023, "purchase signature is not valid");
            }
            String orderNo = text(purchase, "obfuscatedProfileId");
            JsonObject order = store.orders.get(orderNo);
            if (order == null) {
                return GameServer.Reply.error(40024, "order " + orderNo + " is unknown");
            }
            if (!text(order, "goodsId").equals(text(purchase, "productId"))) {
                return GameServer.Reply.error(40025, "purchase is not for the product of order " + orderNo);
            }
            String token = text(purchase, "purchaseToken");
            // one purchase pays one order, once (a subscription's may be verified again)
            boolean subscription = "SUBSCRIPTIONS-V3".equals(version);
            if ("paid".equals(text(order, "status")) && !(subscription && token.equals(text(order, "purchaseToken")))) {
                return GameServer.Reply.error(40026, "order " + orderNo + " is already paid");
            }
            order.addProperty("status", "paid");
            order.addProperty("purchaseToken", token);
            order.addProperty("signatureVersion", version);
            server.log("order " + orderNo + " paid (" + version + ")");
            // a verified in-app purchase is consumed at the store, so the product can be bought again
            if ("SIGNATURE-V3".equals(version) && !BillingStandIn.consume(token)) {
                server.log("purchase of order " + orderNo + " not consumed: the store does not own it");
            }
            JsonObject answer = new JsonObject();
            // Play marks a test purchase with purchaseType 0
            answer.addProperty("isSandbox", purchase.has("purchaseType") && purchase.get("purchaseType").getAsInt() == 0 ? 1 : 0);
            answer.addProperty("message", "order " + orderNo + " paid");
            return GameServer.Reply.ok(answer);
        });
    }

    private static String text(JsonObject json, String key) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String signature(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
