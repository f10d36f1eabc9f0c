// Stand-in for the game server's e-mail account calls: e-mail login, codes, register, reset password, set password by code, invite codes.
package gameserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LoginRoutes implements GameServer.Routes {

    private static final int NOT_REGISTERED = 40010;
    private static final int WRONG_PASSWORD = 40011;
    private static final int REGISTERED = 40012;
    private static final int WRONG_CODE = 40013;
    private static final int BAD_INVITE = 40020;
    private static final int BOUND_ELSEWHERE = 40045;

    @Override
    public void register(GameServer server) {
        Store store = server.store;

        server.route("/v1/auth/emailLogin", request -> {
            if (!store.loginTypeEnabled("13")) {
                return GameServer.Reply.error(40003, "E-mail login is not enabled for this game");
            }
            Store.Account account = byEmail(store, request.param("email"));
            if (account == null) {
                return GameServer.Reply.error(NOT_REGISTERED, "This e-mail address is not registered");
            }
            if (!account.password.equals(request.param("password"))) {
                return GameServer.Reply.error(WRONG_PASSWORD, "Wrong e-mail address or password");
            }
            return GameServer.Reply.ok(store.session(account));
        });

        // type 1: register the address, 2: bind it to the logged-in account, 4: reset its password
        server.route("/v1/auth/sendCode", request -> {
            String email = request.param("email");
            if (!email.contains("@")) {
                return GameServer.Reply.error(40000, "Please enter a valid e-mail address");
            }
            Store.Account owner = byEmail(store, email);
            String type = request.param("type");
            if ("4".equals(type) && owner == null) {
                return GameServer.Reply.error(NOT_REGISTERED, "This e-mail address is not registered");
            }
            if ("1".equals(type) && owner != null) {
                return GameServer.Reply.error(REGISTERED, "This e-mail address is already registered");
            }
            if ("2".equals(type) && owner != null && owner != request.account(store)) {
                return GameServer.Reply.error(BOUND_ELSEWHERE, "This e-mail address is bound to another account");
            }
            store.mailCode(email);
            return GameServer.Reply.ok(new JsonObject());
        });

        server.route("/v1/auth/register", request -> {
            String email = request.param("email");
            if (byEmail(store, email) != null) {
                return GameServer.Reply.error(REGISTERED, "This e-mail address is already registered");
            }
            if (productSwitch(store, "regMailVerify") && !codeMatches(store, email, request.param("code"))) {
                return GameServer.Reply.error(WRONG_CODE, "The code is wrong or has expired");
            }
            Store.Account account = store.newAccount(email, false, "13");
            setEmail(account, email, request.param("password"));
            JsonElement invite = store.initData.getAsJsonObject("productConfig").getAsJsonObject("regInvite").get("isOpen");
            account.needActive = invite != null && "1".equals(invite.getAsString());
            return GameServer.Reply.ok(store.session(account));
        });

        server.route("/v1/auth/resetPassword", request -> {
            String email = request.param("email");
            Store.Account account = byEmail(store, email);
            if (account == null) {
                return GameServer.Reply.error(NOT_REGISTERED, "This e-mail address is not registered");
            }
            if (!codeMatches(store, email, request.param("code"))) {
                return GameServer.Reply.error(WRONG_CODE, "The code is wrong or has expired");
            }
            account.password = request.param("password");
            return GameServer.Reply.ok(new JsonObject());
        });

        // the logged-in (guest) account gets an e-mail and password; "000000" stands for no code where none is asked
        server.route("/v1/auth/setPasswordByCode", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.error(40101, "not logged in");
            }
            String email = request.param("email");
            Store.Account owner = byEmail(store, email);
            if (owner != null && owner != account) {
                return GameServer.Reply.error(BOUND_ELSEWHERE, "This e-mail address is bound to another account");
            }
            String code = request.param("code");
            boolean noCode = "000000".equals(code) && productSwitch(store, "closeBdMailVerify");
            if (!noCode && !codeMatches(store, email, code)) {
                return GameServer.Reply.error(WRONG_CODE, "The code is wrong or has expired");
            }
            setEmail(account, email, request.param("password"));
            store.tokens.remove(request.param("authToken"));
            return GameServer.Reply.ok(store.session(account));
        });

        server.route("/v1/auth/activePlayer", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.error(40101, "not logged in");
            }
            if (!store.inviteCodes.remove(request.param("activeCode"))) {
                return GameServer.Reply.error(BAD_INVITE, "This invite code is not valid");
            }
            account.needActive = false;
            return GameServer.Reply.ok(new JsonObject());
        });
    }

    private static Store.Account byEmail(Store store, String email) {
        for (Store.Account account : store.accounts.values()) {
            if (email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    /** The code mailed last to the address; a matching code is used up. */
    private static boolean codeMatches(Store store, String email, String code) {
        return !code.isEmpty() && store.emailCodes.remove(email, code);
    }

    private static boolean productSwitch(Store store, String key) {
        JsonElement value = store.initData.getAsJsonObject("productConfig").get(key);
        return value != null && "1".equals(value.getAsString());
    }

    private static void setEmail(Store.Account account, String email, String password) {
        account.email = email;
        account.username = email;
        account.password = password;
        account.guest = false;
        account.binds.put("13", email);
    }
}
