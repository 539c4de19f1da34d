package com.torlanix.shopinformation

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.StringResources
import app.settings.CmsConfig
import backend.ShopBackend
import container.AppContainer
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

/** Job 58: the shop's information page shows its tabs and the shop's introduction from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShopInformationTabFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        backend = StandInHosts.startBackend()
        // as NyApp's start does
        AppContextHolder.context = app
        AppContainer.get().appEnvironment = AppEnvironmentImpl()
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun showsTheShopsIntroduction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = ShopInformationTabFragment()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        StandInHosts.idleWhile { fragment.mLoadingView!!.visibility == View.VISIBLE }
        ShadowLooper.idleMainLooper()

        val tabs = fragment.mTabLayout!!
        assertEquals(
            listOf(activity.getString(StringResources.shop_information), activity.getString(StringResources.shop_information_shopping)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val introduction = fragment.childFragmentManager.fragments.filterIsInstance<ShopInformationWebFragment>().single()
        assertEquals("<p>生活用品與食品，線上下單、門市取貨。</p>", introduction.htmlContent)
    }
}
