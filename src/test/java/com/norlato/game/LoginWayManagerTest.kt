/*
 * Checks that LoginWayManager's hide and show switches, set before the harness starts, override
 * the login types the server returns at init. With "1", "6" and "13" listed, the hidden e-mail and
 * Facebook logins stay hidden. With only "1" listed, the shown ones stay shown. Each use block
 * closes its harness before the next one starts.
 */
package com.norlato.game

import com.norlato.game.http.bean.InitData
import com.norlato.game.testing.UnityHarness
import com.torrelia.login.SdkFlags
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginWayManagerTest {

    @After
    fun clearFlags() {
        // SdkFlags are global, so nulling them keeps one test's values out of the next.
        SdkFlags.INSTANCE.setAutoLogin(null)
        SdkFlags.INSTANCE.setUserAgreed(null)
    }

    @Test
    fun switchesOverrideTheServersLoginTypesAtInit() {
        LoginWayManager.hideEmailLogin()
        LoginWayManager.hideFacebookLogin()
        UnityHarness.start().use { unity ->
            unity.server.setInit("loginTypes", listOf("1", "6", "13"))
            unity.init()
            assertFalse(InitData.showEmailLogin)
            assertFalse(InitData.showFBLogin)
        }

        LoginWayManager.showEmailLogin()
        LoginWayManager.showFacebookLogin()
        UnityHarness.start().use { unity ->
            unity.server.setInit("loginTypes", listOf("1"))
            unity.init()
            assertTrue(InitData.showEmailLogin)
            assertTrue(InitData.showFBLogin)
        }
    }
}
