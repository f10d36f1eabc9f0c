// Stand-in for the game server's account area: the user center's data and bind state, change password, switch login, delete account, the user center's top-up and redeem pages, and the shared role post's page.
package gameserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

class AccountRoutes implements GameServer.Routes {

    private static final int NOT_LOGGED_IN = 40101;
    private static final int WRONG_PASSWORD = 40011;
    private static final int BAD_PASSWORD = 40014;
    private static final int NOT_BOUND = 40015;
    /** The redeem page's sign is MD5("productCode=..&uid=..&" + this), as the user center builds it. */
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    @Override
    public void register(GameServer server) {
        Store store = server.store;

        // the user center's account data and the account's binds as they are now; this game has no wallet
        server.route("/v1/auth/userCenter", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            JsonObject data = new JsonObject();
            data.addProperty("nickName", account.username);
            data.addProperty("isBindPhone", 0);
            data.addProperty("phone", "");
            data.addProperty("regIp", request.address);
            data.addProperty("useWallet", 0);
            data.addProperty("currency", "");
            data.addProperty("amount", "0");
            data.add("bindInfo", store.bindInfo(account));
            return GameServer.Reply.ok(data);
        });

        // a new password ends every session of the account: it logs in again with the new one
        server.route("/v1/auth/changePassword", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            if (account.password == null || !account.password.equals(request.param("oldPassword"))) {
                return GameServer.Reply.error(WRONG_PASSWORD, "The old password is wrong");
            }
            String password = request.param("newPassword");
            if (password.length() < 6 || password.length() > 20) {
                return GameServer.Reply.error(BAD_PASSWORD, "A password has 6 to 20 characters");
            }
            account.password = password;
            store.tokens.values().removeIf(account.uid::equals);
            return GameServer.Reply.ok(new JsonObject());
        });

        // logs another account in (e-mail and password, or a provider's bound id) without ending the caller's session
        server.route("/v1/auth/switchLogin", request -> {
            String email = request.param("email");
            Store.Account account = null;
            for (Store.Account a : store.accounts.values()) {
                boolean match = email.isEmpty()
                        ? request.param("userOpenId").equals(a.binds.get(request.param("openType")))
                        : email.equalsIgnoreCase(a.email);
                if (match) {
                    account = a;
                }
            }
            if (account == null) {
                return GameServer.Reply.error(NOT_BOUND, "No account is registered or bound under this login");
            }
            if (!email.isEmpty() && !account.password.equals(request.param("password"))) {
                return GameServer.Reply.error(WRONG_PASSWORD, "Wrong e-mail address or password");
            }
            return GameServer.Reply.ok(store.session(account));
        });

        server.route("/v1/auth/trashAccount", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            store.accounts.remove(account.uid);
            store.tokens.values().removeIf(account.uid::equals);
            server.log("account " + account.uid + " deleted");
            return GameServer.Reply.ok(new JsonObject());
        });

        server.route("/secent/czPtb", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.page(page("Top up", "Please log in to the game first."));
            }
            return GameServer.Reply.page(page("Top up", "Top up for " + account.username + " (" + account.uid + ")"));
        });

        server.route("/secent/uorderCent", request -> {
            JsonObject data;
            try {
                data = JsonParser.parseString(new String(Base64.getDecoder().decode(request.param("data").replace(' ', '+')),
                        StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return GameServer.Reply.page(page("Redeem", "This link is not valid."));
            }
            String productCode = data.has("productCode") ? data.get("productCode").getAsString() : "";
            String uid = data.has("uid") ? data.get("uid").getAsString() : "";
            String sign = md5("productCode=" + productCode + "&uid=" + uid + "&" + SIGN_SALT);
            if (!sign.equals(request.param("sign")) || !store.accounts.containsKey(uid)) {
                return GameServer.Reply.page(page("Redeem", "This link is not valid."));
            }
            return GameServer.Reply.page(page("Redeem", "Redeem a code for " + uid));
        });

        // the page a shared role post links to
        server.route("/secent/fbShare", request -> GameServer.Reply.page(page("Role", "Role "
                + TelegramRoutes.html(request.param("roleId")) + " on server " + TelegramRoutes.html(request.param("serverId")))));
    }

    private static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
