/*
 * Robolectric tests that check Common's device helpers against a set-up Activity, with the
 * system's answers replaced wherever the host would decide them. The data directory is swapped
 * through Environment's static field for a File that reports 5 GB free, and it is restored in a
 * finally block. Process memory comes from MemoryShadow, registered only for that test. The notch
 * case writes window insets into the view root.
 */
package com.weltabex.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.graphics.Insets
import android.os.Build
import android.os.Debug
import android.os.Environment
import android.view.DisplayCutout
import android.view.WindowInsets
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class CommonTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, already
     * resumed by setup().
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    @Config(shadows = [MemoryShadow::class])
    fun deviceFiguresComeFromTheSystem() {
        assertEquals(Build.BRAND, Common.getDeviceBrand())
        assertEquals(Build.MANUFACTURER, Common.getDeviceManufacture())
        // the data partition (same path) has 5 GB free
        val real = Environment.getDataDirectory()
        val data = object : File(real.path) { override fun getFreeSpace() = 5_000_000_000L }
        // getDataDirectory reads this static field, so Common measures the overriding File and not
        // the host's disk.
        ReflectionHelpers.setStaticField(Environment::class.java, "DIR_ANDROID_DATA", data)
        try {
            assertEquals(5_000_000_000L, Common.getFreeDiskSpace())
        } finally {
            // This runs even when the assertion fails, so later tests see the real directory.
            ReflectionHelpers.setStaticField(Environment::class.java, "DIR_ANDROID_DATA", real)
        }
        // 2048 is the dalvikPss that MemoryShadow reports, and no other memory figure is set.
        assertEquals(2048, Common.GetMemory(activity))
    }

    /** The system's memory figures for this process: 2048 kB in use (total PSS). */
    @Implements(ActivityManager::class)
    class MemoryShadow : ShadowActivityManager() {
        @Implementation
        protected fun getProcessMemoryInfo(pids: IntArray) = arrayOf(Debug.MemoryInfo().apply { dalvikPss = 2048 })
    }

    @Test
    fun joinQQGroupStartsTheGroupLink() {
        assertEquals("true", Common.joinQQGroup(activity, "K"))
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertTrue(started.dataString!!.startsWith("mqqopensdkapi://bizAgent/qm/qr?url="))
        // %3D is an encoded '=', so the key K arrives as k=K inside the encoded url parameter.
        assertTrue(started.dataString!!.endsWith("k%3DK"))
    }

    @Test
    fun notchSizeIsNullWithoutCutoutAndTheSideInsetsWithOne() {
        assertNull(Common.getNotchSize(activity))

        // Insets.of takes left, top, right and bottom, so the cutout is 80 on the left and 12 on
        // the right: the pair expected below.
        val cutout = DisplayCutout(Insets.of(80, 0, 12, 0), null, null, null, null)
        val insets = WindowInsets.Builder().setDisplayCutout(cutout).build()
        ReflectionHelpers.setField(activity.window.decorView.viewRootImpl, "mLastWindowInsets", insets)

        assertArrayEquals(intArrayOf(80, 12), Common.getNotchSize(activity))
    }
}
