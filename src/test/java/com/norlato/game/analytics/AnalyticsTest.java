/*
 * Checks that tracker SDKs start and receive events as Unity drives the SDK. Manifest meta-data
 * set through UnityHarness.setMeta decides which trackers an init starts, and each request call
 * must reach its SDK with values parsed from its string arguments. Every SDK's calls are observed
 * as log lines under its own tag, which logs filters by prefix, so assertions compare exact call
 * strings in order. The logs helper is also used by DmaConsentTest and PushTest.
 */
package com.norlato.game.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.norlato.game.AdjustManager;
import com.norlato.game.AppsFlyerManager;
import com.norlato.game.firebase.HWFirebaseCallback;
import com.norlato.game.testing.UnityHarness;
import com.torrelia.login.CallbackRegistry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The trackers and events, from QuickUnityPlayerProxyActivity as Unity calls it. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private UnityHarness unity;

    @Before
    public void start() throws Exception {
        unity = UnityHarness.start();
    }

    @After
    public void stop() {
        unity.close();
    }

    /** The vendor stand-in's log lines (its calls) that start with the prefix. */
    static List<String> logs(String tag, String prefix) {
        // Keeps lines in the order ShadowLog recorded them; an empty prefix returns every line for
        // the tag.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void theInitStartsTheTrackersWhoseSettingsArePresent() throws Exception {
        // Callbacks from the Adjust init, AppsFlyer conversion data and the Firebase token go into
        // one list, so the assertion also checks their relative order.
        List<Object> heard = new ArrayList<>();
        AdjustManager.setInitCallback(() -> heard.add("adjust"));
        AppsFlyerManager.setConversionListener(new AppsFlyerConversionListener() {
            public void onConversionDataSuccess(Map<String, Object> data) { heard.add(data.get("af_status")); }
            public void onConversionDataFail(String error) { }
            public void onAppOpenAttribution(Map<String, String> data) { }
            public void onAttributionFailure(String error) { }
        });
        CallbackRegistry.INSTANCE.setFirebaseCallback(new HWFirebaseCallback() {
            public void onGetToken(boolean ok, String token) { heard.add(ok + " " + token); }
            public void onMessageReceived(RemoteMessage message) { }
            public void onNewToken(String token) { }
        });
        unity.init(); // the manifest's settings are empty
        // With the settings empty, none of AppsFlyer, Kochava, TalkingData or Adjust is started,
        // yet the Firebase token is still fetched.
        assertTrue(logs("AppsFlyer", "init").isEmpty());
        assertTrue(logs("Kochava", "startWithAppGuid").isEmpty());
        assertTrue(logs("TalkingData", "init").isEmpty());
        assertTrue(logs("Adjust", "onCreate").isEmpty());

        // Setting the meta-data and calling doInit again shows the settings are read at each init,
        // not once.
        UnityHarness.setMeta("AF_DEV_KEY", "afKey");
        UnityHarness.setMeta("kochava_app_guid", "koGuid");
        UnityHarness.setMeta("TD_AppID", "tdId");
        UnityHarness.setMeta("Adjust_AppToken", "adjToken");
        unity.call("doInit");
        unity.await("onInitSuccess");
        // The extra idle lets callbacks posted when the trackers start run before the logs and
        // list are read.
        unity.idle();
        // AppsFlyer logs init then start with the dev key; with the empty prefix, no other
        // AppsFlyer call may appear.
        assertEquals(Arrays.asList("init afKey", "start afKey"), logs("AppsFlyer", ""));
        assertEquals(Arrays.asList("startWithAppGuid koGuid"), logs("Kochava", "startWithAppGuid"));
        assertEquals(Arrays.asList("init tdId TalkingData"), logs("TalkingData", "init"));
        assertEquals(Arrays.asList("onCreate adjToken production"), logs("Adjust", "onCreate"));
        // The token is read back from FirebaseMessaging so the expected callback text matches
        // whatever token the environment holds.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // the Firebase token at each init; Adjust's init callback and the conversion data only after the second
        assertEquals(Arrays.asList("true " + token, "adjust", "Organic", "true " + token), heard);
    }

    @Test
    public void eachEventCallReachesItsSdkWithTheValuesOfItsJson() throws Exception {
        UnityHarness.setMeta("AF_DEV_KEY", "afKey");
        UnityHarness.setMeta("TapTap_Client_ID", "tapId"); // TapDB starts at init
        unity.init();
        // Every argument is a string; numbers and JSON bodies are parsed on the SDK side, as the
        // logged values show.
        unity.call("requestFirebaseEvent", "level_up", "{\"level\":3,\"hero\":\"a\",\"ratio\":0.5}");
        unity.call("requestFacebookEvent", "fb_e", "2.5", "{\"k\":1}");
        unity.call("requestFacebookPurchase", "4.99", "EUR", "{\"item\":\"gems\"}");
        unity.call("requestFacebookInitiatedCheckout", "USD", "product", "gems", "2", "true", "o7", "9.5");
        unity.call("requestAppsFlyerEvent", "e", "{\"k\":1}");
        unity.call("requestAdjustEvent", "t1");
        unity.call("requestAdjustEvent", "t2", "{\"k\":1}");
        unity.call("requestAdjustEvent", "t3", "EUR", "1.5", "o1");
        unity.call("requestAdjustEvent", "t4", "EUR", "2", "o2", "{\"k\":true}");
        unity.call("requestAdjustAdRevenue", "applovin", "0.01", "USD", "1", "banner", "net", "place", "{\"k\":\"v\"}");
        unity.call("requestTapDBRegisterStaticProperties", "{\"a\":1}");
        unity.call("requestTapDBUnregisterStaticProperty", "a");
        unity.call("requestTapDBClearStaticProperties");
        unity.call("requestTapDBDeviceInitialize", "{\"d\":1}");
        unity.call("requestTapDBDeviceAdd", "{\"d\":2}");
        unity.call("requestTapDBDeviceUpdate", "{\"d\":3}");
        unity.call("requestTapDBUserInitialize", "{\"u\":1}");
        unity.call("requestTapDBUserAdd", "{\"u\":2}");
        unity.call("requestTapDBUserUpdate", "{\"u\":3}");
        unity.call("requestTapDBTrackEvent", "battle", "{\"win\":true}");
        // Firebase parameters are logged in key order (hero, level, ratio), not in the JSON's
        // order, and the JSON numbers keep their types.
        assertEquals(Arrays.asList("logEvent level_up {hero=a, level=3, ratio=0.5}"), logs("FirebaseAnalytics", "logEvent"));
        // The initiated-checkout call maps its seven positional strings to fb_ keys: "true"
        // becomes fb_payment_info_available=1, and the last argument, 9.5, is the logged value.
        assertEquals(Arrays.asList("logEvent fb_e 2.5 {k=1}", "logPurchase 4.99 EUR {item=gems}",
                "logEvent fb_mobile_initiated_checkout 9.5 {fb_content_id=gems, fb_content_type=product, fb_currency=USD, "
                        + "fb_num_items=2, fb_order_id=o7, fb_payment_info_available=1}"), logs("Facebook", "log"));
        assertEquals(Arrays.asList("logEvent e {k=1}"), logs("AppsFlyer", "logEvent"));
        // The Adjust overload is chosen by argument count: one gives a bare event, two adds JSON
        // parameters, four adds revenue, currency and order id, and five adds parameters too; the
        // amount "2" is logged as 2.0.
        assertEquals(Arrays.asList("trackEvent t1 {}", "trackEvent t2 {k=1}", "trackEvent t3 1.5 EUR order o1 {}",
                "trackEvent t4 2.0 EUR order o2 {k=true}",
                "trackAdRevenue applovin 0.01 USD impressions 1 network net unit banner placement place {k=v}"),
                logs("Adjust", "track"));
        // TapDB's init line comes first, from the init with TapTap_Client_ID set; property and
        // event JSON is logged as given, not as a parsed map.
        assertEquals(Arrays.asList("init tapId google null",
                "registerStaticProperties {\"a\":1}", "unregisterStaticProperty a", "clearStaticProperties",
                "deviceInitialize {\"d\":1}", "deviceAdd {\"d\":2}", "deviceUpdate {\"d\":3}", "userInitialize {\"u\":1}",
                "userAdd {\"u\":2}", "userUpdate {\"u\":3}", "trackEvent battle {\"win\":true}"), logs("TapDB", ""));
    }

    @Test
    public void badJsonTakesThePathUGivesItAndABadRevenueThrowsInU() throws Exception {
        unity.init();
        unity.call("requestFirebaseEvent", "e", "{not json");       // sent without parameters
        unity.call("requestTapDBUserAdd", "{not json");             // logged and skipped
        unity.call("requestTapDBTrackEvent", "t1", "{not json");    // sent with null
        unity.call("requestTapDBTrackEvent", "t2", "");             // sent with {}
        // The skipped userAdd leaves no TapDB line, so only the two trackEvent lines remain.
        assertEquals(Arrays.asList("logEvent e {}"), logs("FirebaseAnalytics", "logEvent"));
        assertEquals(Arrays.asList("trackEvent t1 null", "trackEvent t2 {}"), logs("TapDB", ""));
        // Revenue "ten", and the empty revenue string for ad revenue, throw NumberFormatException
        // out through unity.call, and nothing reaches Adjust.
        assertThrows(NumberFormatException.class, () -> unity.call("requestAdjustEvent", "t", "EUR", "ten", "o"));
        assertThrows(NumberFormatException.class,
                () -> unity.call("requestAdjustAdRevenue", "s", "", "USD", "1", "b", "n", "p", "{}"));
        assertTrue(logs("Adjust", "track").isEmpty());
    }

    @Test
    public void requestAppsFlyerIdAnswersTheInstallsAppsFlyerId() throws Exception {
        // Called before any init, yet the id is non-empty and equals AppsFlyerLib's UID for the
        // application; a second call returns the same id.
        String id = (String) unity.call("requestAppsFlyerId");
        assertFalse(id.isEmpty());
        assertEquals(AppsFlyerLib.getInstance().getAppsFlyerUID(RuntimeEnvironment.getApplication()), id);
        assertEquals(id, unity.call("requestAppsFlyerId"));
    }

    @Test
    public void loginStepsReachAppsFlyerAndKochavaAsTheLoggersEvents() throws Exception {
        UnityHarness.setMeta("AF_DEV_KEY", "afKey");
        UnityHarness.setMeta("kochava_app_guid", "koGuid");
        // The product config sets logEvtReport to 1 for this test before init.
        unity.server.setProductConfig("logEvtReport", 1);
        unity.init();
        unity.call("requestFreeLogin");
        String uid = new JSONObject(unity.await("onLoginSuccess")).getString("userId");
        // Kochava gets the login's userId as its User ID identity link, exactly once.
        assertEquals(Arrays.asList("registerIdentityLink User ID " + uid), logs("Kochava", "registerIdentityLink User"));
        // A guest free login passes through these four steps in this order; each reaches AppsFlyer
        // as logEvent with null values and Kochava as send with an empty map.
        List<String> steps = Arrays.asList("SDK_FREE_LOGIN_START", "SDK_GUEST_LOGIN_START", "SDK_GUEST_LOGIN_SUCCESS",
                "SDK_LOGIN_SUCCESS");
        List<String> appsFlyer = new ArrayList<>();
        List<String> kochava = new ArrayList<>();
        for (String step : steps) {
            appsFlyer.add("logEvent " + step + " null");
            kochava.add("send " + step + " {}");
        }
        assertEquals(appsFlyer, logs("AppsFlyer", "logEvent"));
        assertEquals(kochava, logs("Kochava", "send"));
    }
}
