/*
 * Drives the game's ad code the way Unity would. Each test clears IronSourceManager2's static init
 * flag, resets StandIn and starts a fresh UnityHarness. It then sets manifest meta-data and calls
 * the activity's public methods by name. Finally it compares what reached the ad SDKs (their log
 * tags), the recorder proxies and UnitySendMessage. Every recorder fills the shared calls list and
 * args map, so a test reads the order of listener callbacks from calls and takes a loaded ad
 * object out of args. adVideoDone turns the Game.onAdVideoDone messages into bare codes, so a
 * whole rewarded sequence is compared as one list.
 */
package com.norlato.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ironsource.adqualitysdk.sdk.events.ProxyFactory;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.norlato.game.listener.ApplovinInterstitialAdListener;
import com.norlato.game.listener.ApplovinRewardedAdListener;
import com.norlato.game.testing.UnityHarness;
import com.torrelia.login.IronSourceManager2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.StandIn;

/**
 * Ads, and ad quality reached from the SDK's init, from QuickUnityPlayerProxyActivity and the
 * game's ad managers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Created per test in start and closed in stop.
     */
    private UnityHarness unity;
    /**
     * Callback names from every recorder of one test in arrival order, so callbacks from different
     * listeners interleave in one list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Keyed by method name, so a later call of the same name overwrites an earlier one's
     * arguments; a no-argument method stores null.
     */
    private final Map<String, Object[]> args = new HashMap<>();

    @Before
    public void start() throws Exception {
        // a new process: IronSourceManager2's init flag (static) is not yet set
        Field initialized = IronSourceManager2.class.getDeclaredField("isInitialized");
        // The field is private; without setAccessible the setBoolean below throws
        // IllegalAccessException.
        initialized.setAccessible(true);
        // The null target works because the field is static; clearing it stops an init from an
        // earlier test in the same class loader from skipping IronSource's start here.
        initialized.setBoolean(null, false);
        StandIn.reset();
        // Launches QuickUnityPlayerProxyActivity but initialises nothing; the tests decide when
        // and with which meta-data init runs.
        unity = UnityHarness.start();
    }

    @After
    public void stop() {
        // Destroys every activity the harness launched and stops its server.
        unity.close();
    }

    /** A listener of this type that records each call's name (and its arguments) in order. */
    private <T> T recorder(Class<T> type) {
        // The handler returns null for every method, which fits the void listener methods used
        // here; a method returning a primitive would throw NullPointerException instead.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, a) -> {
            calls.add(m.getName());
            args.put(m.getName(), a);
            return null;
        }));
    }

    private static List<String> logs(String tag) {
        // Keeps only each entry's message text; the init test reads ShadowLog directly when it
        // needs the throwable.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Strips the 19-character prefix "Game.onAdVideoDone(" and the closing parenthesis, so
     * "Game.onAdVideoDone(3)" becomes "3".
     */
    private List<String> adVideoDone() {
        return unity.messages().stream().filter(m -> m.startsWith("Game.onAdVideoDone("))
                .map(m -> m.substring(19, m.length() - 1)).collect(Collectors.toList());
    }

    private void initWithIronSourceKey() throws Exception {
        // IronSource starts only with this key set (the last test inits without it), and the value
        // reappears in the init log as "init is-key ...".
        UnityHarness.setMeta("IronSource_AppKey", "is-key");
        unity.init();
    }

    @Test
    public void ironSourceInitStartsTheSdkAndTheAdQualityFailureIsLoggedWithoutStoppingInit() throws Exception {
        initWithIronSourceKey(); // init still ends in onInitSuccess
        // The logged line carries the key followed by the three ad units requested, in that order.
        assertTrue(logs(StandIn.IRONSOURCE).contains("init is-key [INTERSTITIAL, REWARDED_VIDEO, BANNER]"));
        // first in this class loader ExceptionInInitializerError, later NoClassDefFoundError: both logged alike
        ShadowLog.LogItem failure = ShadowLog.getLogsForTag("GSGameApp").stream()
                .filter(l -> l.msg.startsWith("ad quality failed to start")).findFirst().orElseThrow();
        // LinkageError is the common supertype of both errors named above, so the check holds
        // whichever one this test meets.
        assertTrue(failure.throwable instanceof LinkageError);
        unity.controller().pause().resume(); // the lifecycle reaches IronSource once it is initialised
        assertTrue(logs(StandIn.IRONSOURCE).containsAll(
                List.of("onPause QuickUnityPlayerProxyActivity", "onResume QuickUnityPlayerProxyActivity")));
    }

    @Test
    public void rewardedVideoResultsReachUnityAsOnAdVideoDoneCodes() throws Exception {
        initWithIronSourceKey(); // loads a video: 3
        StandIn.clickNext(StandIn.IRONSOURCE);
        unity.call("adShow", "0"); // clicked 4, rewarded 0, then unavailable 1 until the reload: 3
        StandIn.failNext(StandIn.IRONSOURCE);
        unity.call("adShow", "0"); // rewarded 0, unavailable 1, the reload finds no fill: 1
        unity.call("adShow", "0"); // nothing to show: 2
        // The expected list is the codes noted step by step: 3 from init, 4 0 1 3 from the first
        // show, 0 1 1 from the failed reload, 2 from the empty show.
        assertEquals(List.of("3", "4", "0", "1", "3", "0", "1", "1", "2"), adVideoDone());
    }

    @Test
    public void adShowOneShowsTheInterstitialAndOtherTypesDoNothing() throws Exception {
        // Installed before init and the load, so calls starts with the load's onAdReady.
        IronSourceManager.setLevelPlayInterstitialListener(recorder(LevelPlayInterstitialListener.class));
        initWithIronSourceKey();
        IronSourceManager.loadInterstitialAd();
        // Runs the load's posted callbacks before the show.
        unity.idle();
        unity.call("adShow", "1");
        assertEquals(List.of("onAdReady", "onAdOpened", "onAdShowSucceeded", "onAdClosed"), calls);
        // Counts taken just before the unknown type 7, so equal counts afterwards prove that call
        // reached no SDK and sent Unity nothing.
        int vendorCalls = logs(StandIn.IRONSOURCE).size();
        int messages = unity.messages().size();
        unity.call("adShow", "7");
        assertEquals(vendorCalls, logs(StandIn.IRONSOURCE).size());
        assertEquals(messages, unity.messages().size());
    }

    @Test
    public void bannerIsAddedFirstToTheContainerAndLoads() throws Exception {
        initWithIronSourceKey();
        // The container already holds a view, so the banner layout at index 0 proves it is
        // inserted in front, not appended.
        FrameLayout container = new FrameLayout(unity.unity());
        container.addView(new View(unity.unity()));
        IronSourceManager.loadBannerAd(unity.unity(), container, ISBannerSize.BANNER,
                recorder(LevelPlayBannerListener.class));
        unity.idle();
        assertTrue(container.getChildAt(0) instanceof IronSourceBannerLayout);
        assertEquals(List.of("onAdLoaded"), calls);
    }

    @Test
    public void applovinAdsLoadAndShowThroughApplovinManagerWhenEnabled() throws Exception {
        // Only AppLovin is enabled here; no IronSource key is set.
        UnityHarness.setMeta("Applovin_Enable", "true");
        unity.init();
        Activity activity = unity.unity();
        ApplovinManager.loadInterstitialAd(activity, "inter-unit", recorder(ApplovinInterstitialAdListener.class));
        unity.idle();
        // The ad object is the first argument saved for onInterstitialAdLoaded; this needs the
        // idle above to have run the load, else args.get returns null and this line throws
        // NullPointerException.
        ApplovinManager.showInterstitialAd((MaxInterstitialAd) args.get("onInterstitialAdLoaded")[0]);
        unity.idle();
        ApplovinManager.loadRewardedAd(activity, "rewarded-unit", recorder(ApplovinRewardedAdListener.class));
        unity.idle();
        ApplovinManager.showRewardedAd((MaxRewardedAd) args.get("onRewardedAdLoaded")[0]);
        unity.idle();
        // Each load gives onAdLoaded followed by the listener's own loaded callback, and both
        // recorders write into the one calls list.
        assertEquals(List.of("onAdLoaded", "onInterstitialAdLoaded", "onAdDisplayed", "onAdHidden",
                "onAdLoaded", "onRewardedAdLoaded", "onAdDisplayed", "onRewardedVideoStarted",
                "onRewardedVideoCompleted", "onUserRewarded", "onAdHidden"), calls);
    }

    @Test
    public void adMobMetaAndTapjoyStartAtInitOnlyWithTheirSettings() throws Exception {
        // Without their meta-data keys, none of the three SDKs logs anything at init.
        unity.init();
        assertTrue(logs("AdMob").isEmpty());
        assertTrue(logs("AudienceNetwork").isEmpty());
        assertTrue(logs(StandIn.TAPJOY).isEmpty());
        UnityHarness.setMeta("com.google.android.gms.ads.APPLICATION_ID", "ca-app-pub-1~2");
        UnityHarness.setMeta("Tapjoy_SDK_KEY", "tj-key");
        UnityHarness.setMeta("Tapjoy_ENABLE_LOGGING", "true");
        UnityHarness.setMeta("Applovin_Enable", "true"); // Meta's ads come through a mediation
        // doInit alone, without init's setUnityGameObjectName, since the name "Game" stays from
        // the first init.
        unity.call("doInit");
        unity.await("onInitSuccess");
        assertTrue(logs("GSAdMobImpl").get(0).startsWith(" init status "));
        assertEquals(List.of("initialize"), logs("AudienceNetwork"));
        // Tapjoy's connect gets the logging flag as an option map.
        assertEquals(List.of("connect tj-key {TJC_OPTION_ENABLE_LOGGING=true}"), logs(StandIn.TAPJOY));
        assertEquals(List.of("connectSuccess"), logs("GSTapjoyImpl"));
    }

    @Test
    public void anAdQualityProxyPassesOnItsTargetsOwnException() {
        IllegalStateException failure = new IllegalStateException("target failed");
        // The target throws; the third argument is a handler that does nothing.
        Runnable proxy = (Runnable) ProxyFactory.createProxy(Runnable.class, (Runnable) () -> {
            throw failure;
        }, (p, method, args) -> { });
        // assertSame demands the very exception object, not a wrapper such as
        // UndeclaredThrowableException.
        assertSame(failure, assertThrows(IllegalStateException.class, proxy::run));
    }

    @Test
    public void adCallsDoNothingBeforeInitNorAfterAnInitWithoutIronSourceKey() throws Exception {
        // Round 0 runs before any init, round 1 after an init with no IronSource_AppKey set.
        FrameLayout container = new FrameLayout(unity.unity());
        for (int round = 0; round < 2; round++) {
            unity.call("adShow", "0");
            unity.call("adShow", "1");
            IronSourceManager.loadRewardedVideo();
            IronSourceManager.loadBannerAd(unity.unity(), container, ISBannerSize.BANNER, null);
            unity.idle();
            if (round == 0) unity.init();
        }
        assertTrue(logs(StandIn.IRONSOURCE).isEmpty());
        assertEquals(0, container.getChildCount());
        // The only message over both rounds is init's own onInitSuccess, so neither adShow
        // answered Unity.
        assertEquals(List.of("Game.onInitSuccess({})"), unity.messages());
    }
}
