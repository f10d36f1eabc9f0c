// Stand-in for the game server's third-party area: login with a sign-in provider's account, bind and unbind one, for any login type code.
package gameserver;

import java.util.Map;

import standin.StandIn;

class ThirdRoutes implements GameServer.Routes {

    private static final int NO_ACCOUNT = 40002;
    private static final int NOT_LOGGED_IN = 40101;
    private static final int BOUND_ELSEWHERE = 40045;
    private static final int NOT_BOUND = 40015;
    private static final int LAST_LOGIN = 40016;
    /** The login types whose sign-in gives a token and no account id, and the provider (sign-in stand-in) that issued it. */
    private static final Map<String, String> TOKEN_ONLY = Map.of("9", StandIn.NAVER, "21", StandIn.TAPTAP, "27", StandIn.TIKTOK);

    @Override
    public void register(GameServer server) {
        Store store = server.store;

        // the provider's account (openType + its id) logs in the SDK account bound to it, or a new one made for it
        server.route("/v1/auth/thirdLogin", request -> {
            String openType = request.param("openType");
            String id = providerId(request);
            if (openType.isEmpty() || id == null) {
                return GameServer.Reply.error(NO_ACCOUNT, "The sign-in gave no account");
            }
            Store.Account account = boundTo(store, openType, id);
            if (account == null) {
                account = store.newAccount(null, false, openType);
                account.username = "user" + account.uid;
                account.binds.put(openType, id);
            }
            return GameServer.Reply.ok(store.session(account, openType));
        });

        // binds the provider's account to the logged-in one; answers the account's bindInfo
        server.route("/v1/auth/bindThird", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            String openType = request.param("openType");
            String id = providerId(request);
            if (openType.isEmpty() || id == null) {
                return GameServer.Reply.error(NO_ACCOUNT, "The sign-in gave no account");
            }
            Store.Account owner = boundTo(store, openType, id);
            if (owner != null && owner != account) {
                return GameServer.Reply.error(BOUND_ELSEWHERE, "This account is already bound to another game account");
            }
            account.binds.put(openType, id);
            return GameServer.Reply.ok(store.bindInfo(account));
        });

        // unbinds the login type from the logged-in account, unless it is the account's only way in
        server.route("/v1/auth/unbindThird", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.error(NOT_LOGGED_IN, "not logged in");
            }
            String openType = request.param("openType");
            if (!account.binds.containsKey(openType)) {
                return GameServer.Reply.error(NOT_BOUND, "This login is not bound to the account");
            }
            if (openType.equals(account.openType) && account.binds.size() == 1) {
                return GameServer.Reply.error(LAST_LOGIN, "This is the account's only login, bind another one first");
            }
            account.binds.remove(openType);
            return GameServer.Reply.ok(store.bindInfo(account));
        });
    }

    /** The provider's account id: userOpenId, or, where the provider gives only a token, the account it issued the token to. */
    private static String providerId(GameServer.Request request) {
        String id = request.param("userOpenId");
        if (!id.isEmpty() && !"null".equals(id)) {
            return id;
        }
        String provider = TOKEN_ONLY.get(request.param("openType"));
        return provider == null ? null : StandIn.accountOf(provider, request.param("accessToken"));
    }

    private static Store.Account boundTo(Store store, String openType, String id) {
        for (Store.Account a : store.accounts.values()) {
            if (id.equals(a.binds.get(openType))) {
                return a;
            }
        }
        return null;
    }
}
