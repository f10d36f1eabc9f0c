// Stand-in support shared by the vendor stand-ins in stubs/ (not a vendor SDK): test switches, per-install accounts, main-thread posts.
package standin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The switches a test sets on the vendor stand-ins, keyed by the vendor's log tag: the next
 * sign-in (or share, or ad load) is cancelled or fails, the next ad shown is clicked. Each switch
 * is used up by the call it changes. A sign-in makes an account id once per install and a token
 * per sign-in, both kept in the app's SharedPreferences; the token also stays known (accountOf) as
 * the provider's server knows the tokens it issued.
 */
public final class StandIn {
    public static final String FACEBOOK = "Facebook";
    public static final String FACEBOOK_SHARE = "FacebookShare";
    public static final String GOOGLE = "GoogleSignIn";
    public static final String PLAY_GAMES = "PlayGames";
    public static final String VK = "VKID";
    public static final String TAPTAP = "TapTap";
    public static final String QOOAPP = "QooApp";
    public static final String IRONSOURCE = "IronSource";
    public static final String APPLOVIN = "AppLovin";
    public static final String TAPJOY = "Tapjoy";
    public static final String REVIEW = "PlayReview";
    public static final String LINE = "LINE";
    public static final String TWITTER = "Twitter";
    public static final String NAVER = "Naver";
    public static final String KAKAO = "Kakao";
    public static final String TIKTOK = "TikTok";
    public static final String FIREBASE_AUTH = "FirebaseAuth";

    public static final String CANCEL = "cancel";
    public static final String FAIL = "fail";
    public static final String CLICK = "click";

    private static final Map<String, String> next = new HashMap<>();
    private static int playServicesStatus;
    private static final SecureRandom random = new SecureRandom();
    /** The provider's side: each token it issued ("vendor token") -> the account id it was issued to. */
    private static final Map<String, String> issued = new ConcurrentHashMap<>();

    private StandIn() {
    }

    public static synchronized void cancelNext(String vendor) {
        next.put(vendor, CANCEL);
    }

    public static synchronized void failNext(String vendor) {
        next.put(vendor, FAIL);
    }

    public static synchronized void clickNext(String vendor) {
        next.put(vendor, CLICK);
    }

    /** What GoogleApiAvailability answers (ConnectionResult code; SUCCESS = 0 until set). */
    public static synchronized void setPlayServicesStatus(int status) {
        playServicesStatus = status;
    }

    public static synchronized int playServicesStatus() {
        return playServicesStatus;
    }

    public static synchronized void reset() {
        next.clear();
        playServicesStatus = 0;
    }

    /** Whether the switch set for the vendor is {@code what} (CANCEL, FAIL, CLICK); if so it is used up. */
    public static synchronized boolean take(String vendor, String what) {
        return what.equals(next.get(vendor)) && next.remove(vendor) != null;
    }

    /** Signs in: the install's account id (made once) and a new token, kept until signOut. */
    public static String[] signIn(Context context, String vendor) {
        SharedPreferences prefs = prefs(context, vendor);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = String.valueOf(100000000000000L + (random.nextLong() & Long.MAX_VALUE) % 900000000000000L);
        }
        String token = newId();
        prefs.edit().putString("id", id).putString("token", token).apply();
        issued.put(vendor + " " + token, id);
        return new String[] {id, token};
    }

    /** The account id the vendor issued the token to, or null: what its server answers a game's server asking with a token. */
    public static String accountOf(String vendor, String token) {
        return issued.get(vendor + " " + token);
    }

    /** The signed-in account {id, token}, or null when signed out. */
    public static String[] current(Context context, String vendor) {
        SharedPreferences prefs = prefs(context, vendor);
        String token = prefs.getString("token", null);
        return token == null ? null : new String[] {prefs.getString("id", null), token};
    }

    public static void signOut(Context context, String vendor) {
        prefs(context, vendor).edit().remove("token").apply();
    }

    /** A display name made from the account id. */
    public static String name(String vendor, String id) {
        return vendor + " user " + id.substring(id.length() - 4);
    }

    /** A random 32-hex-digit id. */
    public static String newId() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    public static SharedPreferences prefs(Context context, String vendor) {
        return context.getApplicationContext().getSharedPreferences("standin." + vendor, Context.MODE_PRIVATE);
    }

    /** The running application, for the vendor calls that take no Context. */
    public static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }

    /** A Bundle or Map as {key=value, ...} in key order, for the log lines; anything else as is. */
    public static String str(Object o) {
        Map<String, Object> sorted = new TreeMap<>();
        if (o instanceof Bundle) {
            for (String key : ((Bundle) o).keySet()) sorted.put(key, ((Bundle) o).get(key));
        } else if (o instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) sorted.put(String.valueOf(e.getKey()), e.getValue());
        } else {
            return String.valueOf(o);
        }
        return sorted.toString();
    }

    /** Runs r on the main thread later, as the vendors deliver their callbacks. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
