package com.torlanix.ixrorix

import android.app.Application
import android.view.View
import app.api.StandInHosts
import app.api.StandInTest
import app.route.contentRedirectRouteFull
import backend.ShopBackend
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.IxroRixListFragmentArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/** Job 14: the staff boards' list shows the shop's board works and their count, as the backend stand-in serves them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class IxroRixListFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = StandInHosts.startBackend()
        AppHost.startApp()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun showsTheBoardWorks() {
        val app: Application = RuntimeEnvironment.getApplication()
        // as the bottom navigation's board list opens it
        contentRedirectRouteFull("com.torlanix.base.router.args.IxroRixListFragment", IxroRixListFragmentArgs(null).toBundle())
            .navigate(app, null)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<IxroRixListFragment>().single()
        val list = page.recyclerView!!
        StandInHosts.idleWhile(20_000) { (list.adapter?.itemCount ?: 0) == 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5_000)

        assertEquals(listOf("Amy Lin", "Leaf & Co.", "165 cm", "Ben Wu", "Bean Works", "178 cm", "2 looks"), AppHost.texts(list))
    }
}
