/*
 * Exercises the DMA consent screens with the init reporting countryCode DE: the first-run option
 * screen, its user-center variant, and the banner with its configuration screen. Each screen
 * stores the choice in the SDK_DMA_OPTION preferences and passes it to Firebase's setConsent and
 * AppsFlyer's setConsentData, read back through AnalyticsTest.logs. The started helper takes
 * activities off the application's started-activity queue, so each test must consume or clear
 * every start in order, or the next started call sees the wrong intent.
 */
package com.norlato.game.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.CheckBox;

import com.norlato.game.R;
import com.norlato.game.activity.DMAOptionActivity;
import com.norlato.game.activity.DMAOptionUserCenterActivity;
import com.norlato.game.dma.DMAOptionUI2Activity;
import com.norlato.game.dma.DMAOptionUI2ConfigActivity;
import com.norlato.game.firebase.NotificationRequestActivity;
import com.norlato.game.testing.UnityHarness;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The DMA consent screens. */
@RunWith(RobolectricTestRunner.class)
public class DmaConsentTest {

    private UnityHarness unity;

    @Before
    public void start() throws Exception {
        unity = UnityHarness.start();
        // Every test here runs with the init answering countryCode DE.
        unity.server.setInit("countryCode", "DE");
    }

    @After
    public void stop() {
        unity.close();
    }

    /** The activity the app started last, built; its controller destroys it. */
    private static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // Pops the next started intent from the application and checks it targets the expected
        // class before building and setting up that activity; the caller destroys it through the
        // returned controller.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static SharedPreferences dmaPrefs() {
        // Mode 0 is MODE_PRIVATE; these are the preferences the tests read each stored choice
        // from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SDK_DMA_OPTION", 0);
    }

    @Test
    public void firstRunConsentStoresTheChoiceAndPassesItOnAndBackRefusesBoth() throws Exception {
        // With dmaOptionEnabled set, the init opens DMAOptionActivity, which started expects next.
        UnityHarness.setMeta("dmaOptionEnabled", "true");
        unity.init();
        ActivityController<DMAOptionActivity> dma = started(DMAOptionActivity.class);
        CheckBox ad = dma.get().findViewById(R.id.cb_option_ad);
        assertTrue(ad.isChecked()); // nothing stored yet: both on
        assertTrue(((CheckBox) dma.get().findViewById(R.id.cb_option_user_data)).isChecked());
        // Unticking ad personalization and continuing stores ad false, user data true and had_show
        // true; each is read with the opposite default, so a missing key would fail.
        ad.performClick();
        dma.get().findViewById(R.id.btn_continue).performClick();
        assertTrue(dma.get().isFinishing());
        assertEquals(Arrays.asList(false, true, true), Arrays.asList(dmaPrefs().getBoolean("ad_personalization", true),
                dmaPrefs().getBoolean("user_data", false), dmaPrefs().getBoolean("had_show", false)));
        // Firebase gets AD_PERSONALIZATION denied and AD_USER_DATA granted, and AppsFlyer gets
        // gdpr true, dataUsage true and adsPersonalization false from the same choice.
        assertEquals(Arrays.asList("setConsent {AD_PERSONALIZATION=DENIED, AD_USER_DATA=GRANTED}"),
                AnalyticsTest.logs("FirebaseAnalytics", "setConsent"));
        assertEquals(Arrays.asList("setConsentData gdpr=true dataUsage=true adsPersonalization=false"),
                AnalyticsTest.logs("AppsFlyer", "setConsentData"));
        dma.pause().stop().destroy(); // the close notice asks for the notification permission next
        started(NotificationRequestActivity.class).destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // its permission request

        unity.call("doInit"); // answered: not shown again
        unity.await("onInitSuccess");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Opened again on demand, the screen shows the stored choice rather than the all-on
        // default.
        DMAOptionActivity.start(unity.unity());
        dma = started(DMAOptionActivity.class);
        assertFalse(((CheckBox) dma.get().findViewById(R.id.cb_option_ad)).isChecked()); // from storage
        // Back counts as refusing both: both keys are stored false, read with true defaults so a
        // missing key would fail.
        dma.get().onBackPressed();
        assertTrue(dma.get().isFinishing());
        assertFalse(dmaPrefs().getBoolean("ad_personalization", true) || dmaPrefs().getBoolean("user_data", true));
        dma.pause().stop().destroy();
    }

    @Test
    public void theUserCenterVariantStoresTheChoiceWithoutTheCloseNotice() throws Exception {
        // Without dmaOptionEnabled the init opens no consent screen, so the next started activity
        // is the user-center one.
        unity.init();
        DMAOptionUserCenterActivity.DmaOptionUserCenterLauncher.start(unity.unity());
        ActivityController<DMAOptionUserCenterActivity> dma = started(DMAOptionUserCenterActivity.class);
        ((CheckBox) dma.get().findViewById(R.id.cb_option_user_data)).performClick();
        dma.get().findViewById(R.id.btn_continue).performClick();
        assertTrue(dma.get().isFinishing());
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(dmaPrefs().getBoolean("ad_personalization", false),
                dmaPrefs().getBoolean("user_data", true), dmaPrefs().getBoolean("had_show", false)));
        assertEquals(Arrays.asList("setConsentData gdpr=true dataUsage=false adsPersonalization=true"),
                AnalyticsTest.logs("AppsFlyer", "setConsentData"));
        dma.pause().stop().destroy();
        // Unlike the first-run screen, closing this one starts no notification permission screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The shown tab's option rows: title and whether the box is ticked. */
    private static List<String> rows(Activity config) {
        List<String> rows = new ArrayList<>();
        // Walks every fragment but adds rows only from one that is not hidden; the check sits in
        // the loop condition, so a hidden fragment adds nothing.
        for (Fragment f : ((FragmentActivity) config).getSupportFragmentManager().getFragments()) {
            ListView list = f.getView().findViewById(R.id.lv_option);
            for (int i = 0; !f.isHidden() && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // Each row becomes its title and checkbox state joined by a space, such as
                // Firebase true.
                rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " "
                        + ((CheckBox) row.findViewById(R.id.cb_option)).isChecked());
            }
        }
        return rows;
    }

    private List<String> click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so the tab switch or list update is applied before the visible rows are read.
        unity.idle();
        return rows(activity);
    }

    @Test
    public void bannerConsentAndItsConfigScreenSetFirebasesDmaConfig() throws Exception {
        // dmaBannerEnabled together with the product config's comoBanner 1 makes the init open
        // DMAOptionUI2Activity.
        UnityHarness.setMeta("dmaBannerEnabled", "true");
        unity.server.setProductConfig("comoBanner", 1);
        unity.init();
        ActivityController<DMAOptionUI2Activity> banner = started(DMAOptionUI2Activity.class);
        banner.get().findViewById(R.id.btn_1).performClick(); // accept
        assertTrue(banner.get().isFinishing());
        // Accepting stores firebase 1; the default of -1 separates a missing key from a stored 0.
        assertEquals(1, dmaPrefs().getInt("firebase", -1));
        // Acceptance grants all four Firebase consent types.
        assertEquals(Arrays.asList("setConsent {AD_PERSONALIZATION=GRANTED, AD_STORAGE=GRANTED, AD_USER_DATA=GRANTED, "
                + "ANALYTICS_STORAGE=GRANTED}"), AnalyticsTest.logs("FirebaseAnalytics", "setConsent"));
        banner.pause().stop().destroy();
        unity.call("doInit"); // answered: not shown again
        unity.await("onInitSuccess");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        DMAOptionUI2Activity.start(unity.unity());
        banner = started(DMAOptionUI2Activity.class);
        banner.get().findViewById(R.id.btn_2).performClick(); // settings
        assertTrue(banner.get().isFinishing());
        banner.pause().stop().destroy();
        // The settings button closes the banner and opens the config screen; the idle lets it show
        // the stored choice.
        ActivityController<DMAOptionUI2ConfigActivity> config = started(DMAOptionUI2ConfigActivity.class);
        unity.idle();
        // The categories tab shows first, with Measurement ticked from the stored 1; tv_services
        // switches to the services tab, where Firebase is ticked.
        assertEquals(Arrays.asList("Measurement true"), rows(config.get())); // the stored choice
        assertEquals(Arrays.asList("Firebase true"), click(config.get(), R.id.tv_services));
        // btn_1 unticks and btn_2 ticks every row, and the two tabs stay in step: Firebase off
        // shows Measurement off on the categories tab.
        assertEquals(Arrays.asList("Firebase false"), click(config.get(), R.id.btn_1)); // all off
        assertEquals(Arrays.asList("Measurement false"), click(config.get(), R.id.tv_catagories));
        assertEquals(Arrays.asList("Measurement true"), click(config.get(), R.id.btn_2)); // all on
        // Leaves everything off before checking the links and accepting.
        click(config.get(), R.id.btn_1);
        config.get().findViewById(R.id.tv_privacy).performClick();
        // The privacy and terms links each start an activity carrying the page name in its url
        // extra.
        assertEquals("qg_privacy.html", shadowOf(config.get()).getNextStartedActivity().getStringExtra("url"));
        config.get().findViewById(R.id.tv_agreement).performClick();
        assertEquals("qg_terms.html", shadowOf(config.get()).getNextStartedActivity().getStringExtra("url"));
        config.get().findViewById(R.id.btn_3).performClick(); // accept: off
        assertTrue(config.get().isFinishing());
        // The off choice is stored as firebase 0.
        assertEquals(0, dmaPrefs().getInt("firebase", -1));
        config.pause().stop().destroy();
    }
}
