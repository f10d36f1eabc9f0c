// Stand-in for the game server's storage: accounts, tokens, e-mail codes, binds, orders and roles, in memory.
package gameserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static class Account {
        public final String uid;
        public String username;
        public String password;
        public String email;
        public boolean guest;
        public String openType;
        /** Bound login type code -> the id of the account there. */
        public final Map<String, String> binds = new LinkedHashMap<>();
        public JsonObject role;
        public long lastOnline;
        /** Asks for an invite code before the game lets it in (activePlayer clears it). */
        public boolean needActive;

        Account(String uid) {
            this.uid = uid;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** authToken -> uid */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** authToken -> the type of the login that started the session (a token login goes on with it) */
    public final Map<String, String> loginTypes = new ConcurrentHashMap<>();
    /** e-mail -> the last code mailed to it */
    public final Map<String, String> emailCodes = new ConcurrentHashMap<>();
    /** Invite codes that activePlayer accepts. */
    public final java.util.Set<String> inviteCodes = ConcurrentHashMap.newKeySet();
    /** order number -> order */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** What the init call answers; tests change it through GameServer.setInit / setProductConfig. */
    public final JsonObject initData = JsonParser.parseString("{"
            + "\"version\":{\"versionName\":\"1.0.0\",\"versionNo\":1,\"versionUrl\":\"\",\"updateTime\":0,\"isMust\":0,\"updateTips\":\"\"},"
            + "\"productConfig\":{\"useServiceCenter\":0,\"isShowFloat\":0,\"regInvite\":{\"isOpen\":0},\"noticeNode\":0,"
            + "\"serviceInfo\":\"\",\"showShare\":0,\"logEvtReport\":0,\"noFirebaseLog\":0,\"single_play\":0,\"initCZurl\":0,"
            + "\"adZhifuSwt\":0,\"regMailVerify\":0,\"pycenttype\":0,\"guestShowBind\":0,\"onGoToPUrl\":0,\"onGoToPUrlData\":\"\","
            + "\"czPtb\":0,\"comoBanner\":0,\"closeBdMailVerify\":0,\"trashUserConf\":{\"splitDays\":\"7\",\"trashMaxNum\":\"3\","
            + "\"trashCdTime\":\"30\",\"trashUrl\":\"\",\"trashTip\":\"\"}},"
            + "\"isNotGift\":0,\"showShare\":0,\"showDiscount\":0,"
            + "\"nodes\":{\"deleteAccount\":0,\"serverInfo\":0,\"serverInfoData\":[],\"removeEmail\":0},"
            + "\"loginTypes\":[\"1\",\"13\"],\"countryCode\":\"US\"}").getAsJsonObject();

    private final GameServer server;

    Store(GameServer server) {
        this.server = server;
    }

    public static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    public static String randomToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    public Account newAccount(String username, boolean guest, String openType) {
        String uid;
        do {
            uid = "1" + randomDigits(8);
        } while (accounts.containsKey(uid));
        Account account = new Account(uid);
        account.username = username == null ? "guest" + uid : username;
        account.guest = guest;
        account.openType = openType;
        accounts.put(uid, account);
        return account;
    }

    public Account accountByToken(String authToken) {
        String uid = authToken == null ? null : tokens.get(authToken);
        return uid == null ? null : accounts.get(uid);
    }

    /** "Mails" a new 6-digit code to the address: the code goes to the server's log. */
    public String mailCode(String email) {
        String code = randomDigits(6);
        emailCodes.put(email, code);
        server.log("mail to " + email + ": your code is " + code);
        return code;
    }

    public boolean loginTypeEnabled(String type) {
        for (var e : initData.getAsJsonArray("loginTypes")) {
            if (type.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Starts a session by the account's own login type. */
    public JsonObject session(Account account) {
        return session(account, account.openType);
    }

    /** Starts a session by a login of this type: a new authToken, answered as the SDK's LoginData. */
    public JsonObject session(Account account, String openType) {
        String authToken = randomToken();
        tokens.put(authToken, account.uid);
        loginTypes.put(authToken, openType);
        JsonObject user = new JsonObject();
        user.addProperty("uid", account.uid);
        user.addProperty("username", account.username);
        user.addProperty("mobile", "");
        user.addProperty("displayUid", account.uid);
        user.addProperty("openType", openType);
        user.addProperty("isGuest", account.guest ? 1 : 0);
        user.addProperty("isNewUser", 0);
        user.addProperty("isTrash", 0);
        user.addProperty("pushToken", "");
        user.addProperty("fbName", "");
        user.addProperty("token", Integer.toHexString((account.uid + authToken).hashCode()));
        user.add("bindInfo", bindInfo(account));
        user.addProperty("prereg", 0);
        user.addProperty("needActive", account.needActive ? 1 : 0);
        JsonObject login = new JsonObject();
        login.addProperty("authToken", authToken);
        login.add("userData", user);
        login.addProperty("tips", "");
        return login;
    }

    private static final String[][] BIND_KEYS = {
            {"bindEmail", "13"}, {"bindGoogle", "8"}, {"bindFB", "6"}, {"signApple", "16"}, {"bindNaver", "9"},
            {"bindTwitter", "10"}, {"bindLine", "11"}, {"bindVK", "14"}, {"bindPlay", "17"}, {"bdTapTap", "21"},
            {"bdTiktok", "27"}, {"bdKakao", "31"}, {"bdTelegram", "32"}};

    public JsonObject bindInfo(Account account) {
        JsonObject info = new JsonObject();
        for (String[] key : BIND_KEYS) {
            JsonObject third = new JsonObject();
            String id = account.binds.get(key[1]);
            third.addProperty("isBind", id != null ? 1 : 0);
            third.addProperty("buid", id == null ? "" : id);
            third.addProperty("otherAccountName", "13".equals(key[1]) && account.email != null ? account.email : "");
            third.addProperty("bid", key[1]);
            info.add(key[0], third);
        }
        return info;
    }
}
