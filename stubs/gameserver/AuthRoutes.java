// Stand-in for the game server's auth area: init, guest and token login, logout, role report, heartbeat.
package gameserver;

import com.google.gson.JsonObject;

class AuthRoutes implements GameServer.Routes {

    @Override
    public void register(GameServer server) {
        Store store = server.store;

        server.route("/v1/auth/init", request -> {
            if (request.param("productCode").isEmpty()) {
                return GameServer.Reply.error(40001, "unknown product");
            }
            JsonObject data = store.initData.deepCopy();
            data.addProperty("requestIp", request.address);
            return GameServer.Reply.ok(data);
        });

        server.route("/v1/auth/guestLogin", request -> {
            if (!store.loginTypeEnabled("1")) {
                return GameServer.Reply.error(40003, "Guest login is not enabled for this game");
            }
            return GameServer.Reply.ok(store.session(store.newAccount(null, true, "1")));
        });

        server.route("/v1/auth/tokenLogin", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.error(40101, "Your session has expired, please log in again");
            }
            store.tokens.remove(request.param("authToken"));
            return GameServer.Reply.ok(store.session(account, store.loginTypes.remove(request.param("authToken"))));
        });

        server.route("/v1/auth/logout", request -> {
            if (store.tokens.remove(request.param("authToken")) == null) {
                return GameServer.Reply.error(40101, "not logged in");
            }
            return GameServer.Reply.ok(new JsonObject());
        });

        server.route("/v1/auth/roleInfo", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.error(40101, "not logged in");
            }
            JsonObject role = new JsonObject();
            for (String key : new String[]{"serverId", "serverName", "roleId", "roleName", "roleLevel", "vipLevel"}) {
                role.addProperty(key, request.param(key));
            }
            account.role = role;
            return GameServer.Reply.ok(new JsonObject());
        });

        server.route("/v1/auth/asyUonline", request -> {
            Store.Account account = request.account(store);
            if (account == null) {
                return GameServer.Reply.error(40101, "not logged in");
            }
            account.lastOnline = System.currentTimeMillis();
            return GameServer.Reply.ok(new JsonObject());
        });
    }
}
