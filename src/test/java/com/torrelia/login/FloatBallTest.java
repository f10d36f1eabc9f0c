/*
 * Exercises the floating ball shown after login by touching and clicking its views in the game
 * activity's window and by advancing the harness clock for animations and timers. Windows are
 * found by tag: "1" is the ball, "2" is the view it collapses into, and "3" is the menu a tap
 * opens when the menu settings are on. FloatManager state outlives an activity, so it is closed
 * both before the harness starts and after each test. Setup also repeats the process-start content
 * provider, which starts the activity monitor.
 */
package com.torrelia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norlato.game.R;
import com.norlato.game.testing.UnityHarness;
import com.qg.easyfloat.QGFloatInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The float ball QuickUnityPlayerProxyActivity shows after a login. */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    private UnityHarness unity;

    @Before
    public void loginShowsTheBall() throws Exception {
        FloatManager.INSTANCE.close(); // the ball's state outlives a test, as it outlives an activity
        Robolectric.setupContentProvider(QGFloatInitializer.class); // as the process start does
        unity = UnityHarness.start();
        unity.init();
        unity.call("requestFreeLogin");
        unity.await("onLoginSuccess");
        unity.advance(Duration.ofMillis(500)); // the window's first layout, and the ball slides in
    }

    @After
    public void stop() {
        FloatManager.INSTANCE.close();
        // Lets the main-thread work queued by closing run before the activity is torn down.
        unity.idle();
        unity.close();
    }

    /** The float view with this tag in the game activity's window, or null. */
    private View floatView(String tag) {
        // The shadow lists every view ever added, and only attached views count, so a removed
        // window reads as absent.
        ShadowWindowManagerImpl wm = Shadow.extract(unity.unity().getWindowManager());
        for (View v : wm.getViews()) {
            if (tag.equals(v.getTag()) && v.isAttachedToWindow()) return v;
        }
        return null;
    }

    private void touch(View v, int action, float x, float y) {
        // Down time and event time are both now, with meta state 0, giving a plain single-pointer
        // event.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void theBallDragsToItsSideCollapsesAfterThreeSecondsAndCloses() throws Exception {
        View ball = floatView("1");
        assertNotNull(ball);
        // the manifest's QGFloatInitializer started ActivityMonitor, which follows the activity on top
        assertSame(unity.unity(), ActivityMonitor.INSTANCE.getCurrentActivity());
        FloatWindowHelper window = FloatWindowManager.INSTANCE.getFloatWindow("1");
        // The ball's starting y, compared with its position after the drag.
        int y0 = window.getParams().y;
        touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
        unity.advance(Duration.ofSeconds(2)); // held down: no collapse
        // The two moves take the touch from (10,10) to (210,110), shifting the window by 200 and
        // 100; x lands at 200 only because the ball started at x 0.
        touch(ball, MotionEvent.ACTION_MOVE, 110, 60);
        touch(ball, MotionEvent.ACTION_MOVE, 210, 110);
        assertEquals(200, window.getParams().x);
        touch(ball, MotionEvent.ACTION_UP, 210, 110);
        unity.advance(Duration.ofSeconds(1)); // RESULT_HORIZONTAL: to the nearer side, the right
        Rect screen = new Rect();
        window.getWindowManager().getDefaultDisplay().getRectSize(screen);
        // On release x snaps to the right edge, which is the screen width less the ball's width,
        // while the vertical drag of 100 is kept.
        assertEquals(screen.width() - ball.getWidth(), window.getParams().x);
        assertEquals(y0 + 100, window.getParams().y);

        // Together with the second before, 3.9 s pass after the finger lifts, which is past the
        // collapse delay, so the ball's window is replaced by view "2".
        unity.advance(Duration.ofMillis(2900)); // 3 s untouched after the drag
        assertNull(floatView("1"));
        assertNotNull(floatView("2"));
        // Closing removes the collapsed view as well.
        unity.call("requestCloseFloat");
        assertNull(floatView("2"));
    }

    @Test
    public void aTapOpensTheUserCenterOrWithTheMenuSettingsTheMenuWhoseItemsOpenTheirPages() throws Exception {
        // Without the menu settings, a tap goes straight to the user center.
        floatView("1").findViewById(R.id.iv_icon).performClick();
        // QuickGameManager.enterUserCenter: the user center opens
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(started.getComponent().getClassName().endsWith(".UserCenterActivity"));

        UnityHarness.setMeta("menuEnabled", "true");
        UnityHarness.setMeta("showFloatMenu", "true");
        UnityHarness.setMeta("webPageUrl", "https://game.example/site");
        // Init runs again so the new metadata is read, and the ball is then shown again with it.
        unity.init(); // the SDK's start reads the settings
        unity.call("requestShowFloat");
        List<String> opened = new ArrayList<>();
        // Each pass opens the menu from the ball, clicks one item and records the started page;
        // the 100 ms steps let the views swap.
        for (int id : new int[] {R.id.ll_menu1, R.id.ll_menu2, R.id.ll_menu3, R.id.ll_menu4}) {
            floatView("1").findViewById(R.id.iv_icon).performClick();
            unity.advance(Duration.ofMillis(100));
            assertNull(floatView("1"));
            floatView("3").findViewById(id).performClick();
            unity.advance(Duration.ofMillis(100));
            assertNull(floatView("3")); // the item closes the menu, the ball is back
            Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An item that starts nothing is recorded as an empty string, so the list keeps one
            // entry per item.
            opened.add(page == null ? "" : page.getComponent().getShortClassName() + " " + page.getStringExtra("url"));
        }
        // the user center, the website page, customer service (the game's callback: none set), switch account
        assertEquals(List.of(".user.activity.UserCenterActivity null", ".activity.HWWebViewActivity https://game.example/site", "",
                ".switchaccount.SwitchAccountActivity null"), opened);
    }

    @Test
    public void theMenuClosesWhileTheGameIsPausedAndTheBallComesBackOnResume() throws Exception {
        UnityHarness.setMeta("menuEnabled", "true");
        UnityHarness.setMeta("showFloatMenu", "true");
        unity.init();
        unity.call("requestShowFloat");
        floatView("1").findViewById(R.id.iv_icon).performClick();
        unity.advance(Duration.ofMillis(100));
        assertNotNull(floatView("3"));
        // Paused with the menu open; 4 s later no float view of any tag remains.
        unity.controller().pause();
        unity.advance(Duration.ofSeconds(4));
        assertNull(floatView("1"));
        assertNull(floatView("2"));
        assertNull(floatView("3"));
        // Resuming brings back only the ball, not the menu.
        unity.controller().resume();
        unity.advance(Duration.ofMillis(100));
        assertNotNull(floatView("1"));
    }
}
