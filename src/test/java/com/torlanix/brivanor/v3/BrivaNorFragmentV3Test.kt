package com.torlanix.brivanor.v3

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.AppContextHolder
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import start.AppHost

/** Job 42: the member zone (the member tab) shows the signed-in member's name and member code from getVipInfo, its spinner gone once loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrivaNorFragmentV3Test : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        backend = StandInHosts.startBackend()
        AppContextHolder.context = app
        AppHost.signInDemoMember()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun showsTheSignedInMember() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = BrivaNorFragmentV3()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        val info = (fragment.requireView() as FrameLayout).getChildAt(0) as TextView
        StandInHosts.idleWhile { info.text.isEmpty() }
        ShadowLooper.idleMainLooper()

        val lines = info.text.lines()
        assertEquals("Lin Mei", lines.first())
        assertEquals(true, lines.contains("V0001001"))
        assertEquals(View.GONE, fragment.progressBar.visibility)
    }
}
