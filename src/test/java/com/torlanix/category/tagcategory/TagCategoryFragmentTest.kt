package com.torlanix.category.tagcategory

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.recommend2.NormalProduct
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resources.R
import app.settings.CmsConfig
import app.settings2.LocaleCurrencySettings
import backend.ShopBackend
import com.torlanix.category.ui.SmartTagView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import v4.PriceFormatter

/**
 * The tag-category list for the tag "Unsweetened" (as a category page's smart tag opens it)
 * shows the shop's products carrying that tag from the backend (Oolong Tea, Green Tea) and the tags
 * of those products in its tag row, the opened tag shown as selected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class TagCategoryFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        AppHost.startFirebase(app)
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        backend = StandInHosts.startBackend()
        PriceFormatter.instance = PriceFormatter(LocaleCurrencySettings(app))
        // the shop's CMS settings (the action bar's theme colour), as NyApp's start opens them
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aTagListsTheProductsCarryingIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container gets id 1 so that add(1, fragment) below can find it; without a view of
        // that id the fragment transaction throws.
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = TagCategoryFragment().apply {
            arguments = android.os.Bundle().apply { putStringArray("com.torlanix.extra.tagCategoryKey", arrayOf("Unsweetened")) }
        }
        // commitNow runs the add synchronously, so the fragment's views exist before the wait
        // starts.
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        // Products arrive from the backend asynchronously; the wait goes on while no NormalProduct
        // item is present, and other item kinds do not end it.
        StandInHosts.idleWhile { fragment.adapter.items.none { it is NormalProduct } }

        val titles = fragment.adapter.items.filterIsInstance<NormalProduct>().map { it.data.title }
        assertEquals(setOf("Oolong Tea 500ml", "Green Tea 500ml"), titles.toSet())
        val tagRow = activity.requireViewById<SmartTagView>(R.id.tag_category_smart_tag_view)
        // The chips are the children of the tag row's first child ViewGroup; each is cast to
        // TextView, so any other child type fails the test.
        val chips = (0 until (tagRow.getChildAt(0) as android.view.ViewGroup).childCount)
            .map { (tagRow.getChildAt(0) as android.view.ViewGroup).getChildAt(it) as TextView }
        // startsWith allows text after the tag name; an unselected Taiwan chip and a selected
        // Unsweetened chip must both exist.
        assertTrue(chips.any { it.text.startsWith("Taiwan") && !it.isSelected })
        assertTrue(chips.any { it.text.startsWith("Unsweetened") && it.isSelected })
    }
}
