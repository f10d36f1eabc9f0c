package com.qk.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norlato.game.testing.UnityHarness;
import com.torrelia.login.HelpshiftHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.StandIn;

/** Customer service and the in-app review. */
@RunWith(RobolectricTestRunner.class)
public class SupportAndReviewTest {

    private UnityHarness unity;

    @Before
    public void start() throws Exception {
        StandIn.reset();
        unity = UnityHarness.start();
    }

    @After
    public void stop() {
        unity.close();
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void withSupportSettingsInitSetsUpHelpshiftAndAIHelpAndPushesReachHelpshift() throws Exception {
        // Support settings are manifest metadata and must be set before init, which reads them.
        UnityHarness.setMeta("HS_App_Id", "norlato_app_1");
        UnityHarness.setMeta("HS_Domain_Name", "norlato.helpshift.com");
        UnityHarness.setMeta("HS_ScreenOrientation", "1");
        UnityHarness.setMeta("AIHelp_AppKey", "key");
        UnityHarness.setMeta("AIHelp_Domain", "norlato.aihelp.net");
        UnityHarness.setMeta("AIHelp_AppId", "norlato_app");
        unity.init();
        // Index 0 is the install done at init, 1 the user login and 2 the push; these indexes rely
        // on init, login and push happening in that order.
        String install = logs("Helpshift").get(0);
        assertTrue(install, install.startsWith("install norlato_app_1 norlato.helpshift.com "));
        assertTrue(install, install.contains("screenOrientation=1"));
        assertEquals(List.of("true initialized"), logs("GSAIHelpHelper"));

        unity.call("requestFreeLogin");
        String uid = new JSONObject(unity.await("onLoginSuccess")).getString("userId");
        assertTrue(logs("Helpshift").get(1).contains("userId=" + uid));
        // The push map carries the origin key that marks it as a support push.
        HelpshiftHelper.INSTANCE.handlePush(Map.of("origin", "helpshift", "issue_id", "7"));
        String push = logs("Helpshift").get(2);
        assertTrue(push, push.startsWith("handlePush ") && push.contains("issue_id=7"));
    }

    @Test
    public void doReviewRunsPlaysReviewFlowToItsEndAndTellsUnityNothing() throws Exception {
        unity.init();
        unity.call("doReview");
        unity.settle();
        assertEquals(List.of("requestReviewFlow", "launchReviewFlow QuickUnityPlayerProxyActivity"), logs(StandIn.REVIEW));
        assertEquals(List.of("OnComplete"), logs("GooglePlayReview"));

        // Only the next review request fails, and the log now holds the two steps of the first run
        // plus this failure at index 2.
        StandIn.failNext(StandIn.REVIEW);
        unity.call("doReview");
        unity.settle();
        assertEquals("requestReviewFlow failed", logs(StandIn.REVIEW).get(2));
        assertEquals(List.of("OnComplete", "task not success"), logs("GooglePlayReview"));
        // Neither review run sends anything to Unity beyond the init result.
        assertEquals(List.of("Game.onInitSuccess({})"), unity.messages());
    }

    @Test
    public void goChatWithoutTheCustomerServicePluginDoesNothing() throws Exception {
        unity.init();
        // Clearing the capture leaves the Unity tag holding only what the chat request logs.
        ShadowLog.clear();
        unity.call("requestGoChatActivity");
        unity.settle();
        assertEquals(List.of("not found custom service sdk"), logs("Unity"));
        assertEquals(List.of("Game.onInitSuccess({})"), unity.messages());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
