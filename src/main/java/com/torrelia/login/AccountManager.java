/*
 * Persists the login in the QG_Account preferences file through AgreementStore. It keeps the last
 * session's user token and auth token as two strings, and the account names used before as a JSON
 * array, newest first. save writes all three after a login, clearSession removes only the two
 * tokens, and getLocalToken reads them back. getAccountInfo reads the live session from UserStore
 * instead of the stored one.
 */
package com.torrelia.login;

import android.content.Context;
import android.text.TextUtils;

import com.norlato.game.GameApp;
import com.norlato.game.http.bean.LoginData;
import com.norlato.game.http.bean.UserData;
import com.sdk.login.UserStore;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The login kept on the device: the last session's tokens, so a new start can log in again, and
 * the accounts logged in with before.
 */
public final class AccountManager {

    private static final String FILE = "QG_Account";
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private AccountManager() {
    }

    /** The stored session: token (the user's session token), rawToken (the auth token sent back to the server), tokens (account names). */
    public static final class LocalToken {
        private final String token;
        private final String rawToken;
        private final List<String> tokens;

        LocalToken(String token, String rawToken, List<String> tokens) {
            this.token = token;
            this.rawToken = rawToken;
            this.tokens = tokens;
        }

        public String getToken() {
            return token;
        }

        public String getRawToken() {
            return rawToken;
        }

        public List<String> getTokens() {
            return tokens;
        }
    }

    private Context context() {
        return GameApp.getInstance().getContext();
    }

    /** The stored login, or null when nothing was ever stored. */
    public LocalToken getLocalToken() {
        String token = AgreementStore.INSTANCE.getValue(context(), FILE, "token", "");
        String rawToken = AgreementStore.INSTANCE.getValue(context(), FILE, "rawToken", "");
        List<String> accounts = accounts();
        // Null only when there is no auth token and no account name. After clearSession with names
        // left, a LocalToken with two empty tokens still comes back.
        if (TextUtils.isEmpty(rawToken) && accounts.isEmpty()) {
            return null;
        }
        return new LocalToken(token, rawToken, accounts);
    }

    /** Keeps a new session and puts its account name first in the list. */
    public void save(LoginData login) {
        AgreementStore.INSTANCE.putValue(context(), FILE, "token", login.getUserData().getToken());
        AgreementStore.INSTANCE.putValue(context(), FILE, "rawToken", login.getAuthToken());
        List<String> accounts = accounts();
        // Removing before inserting keeps each name once: with [b, a] stored, saving a gives [a,
        // b].
        accounts.remove(login.getUserData().getUsername());
        accounts.add(0, login.getUserData().getUsername());
        saveAccounts(accounts);
    }

    /** Forgets the session; the account names stay. */
    public void clearSession() {
        AgreementStore.INSTANCE.remove(context(), FILE, "token");
        AgreementStore.INSTANCE.remove(context(), FILE, "rawToken");
    }

    /**
     * The argument is an account name as kept in the list. The list is rewritten only when it held
     * that name.
     */
    public void removeAccount(String token) {
        List<String> accounts = accounts();
        if (accounts.remove(token)) {
            saveAccounts(accounts);
        }
    }

    private List<String> accounts() {
        List<String> list = new ArrayList<>();
        try {
            // A missing key reads as an empty array, and unreadable JSON leaves the list empty.
            JSONArray array = new JSONArray(AgreementStore.INSTANCE.getValue(context(), FILE, "accounts", "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            // an unreadable list counts as empty
        }
        return list;
    }

    private void saveAccounts(List<String> accounts) {
        // The whole list is rewritten as one JSON string on every change.
        AgreementStore.INSTANCE.putValue(context(), FILE, "accounts", new JSONArray(accounts).toString());
    }

    /** The logged-in account as the login screens read it; its status is its login type's number. */
    public AccountInfo getAccountInfo() {
        UserData user = UserStore.instance.getCurrentUser();
        // Stays 0 when there is no user, no login type, or a type that is not a whole number:
        // openType "13" gives 13, "abc" gives 0.
        int status = 0;
        if (user != null && user.getOpenType() != null) {
            try {
                status = Integer.parseInt(user.getOpenType());
            } catch (NumberFormatException e) {
                // a type that is no number has no status
            }
        }
        return new AccountInfo(status);
    }

    /** status: the login type (1 guest, 13 e-mail, 11 LINE, 14 VK, 16 Apple, 17 Play Games, ...). */
    public static final class AccountInfo {
        private final int status;

        AccountInfo(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
