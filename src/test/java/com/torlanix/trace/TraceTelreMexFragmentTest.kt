package com.torlanix.trace

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import app.cookie.CookieStore
import app.navigation.ConsentChecker
import start.SignedInTest
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.UserPreferences
import app.resources.R
import app.settings2.LocaleCurrencySettings
import backend.ShopBackend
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
 * Job 19: the trace list's saved tab shows the member's favourites from the backend (member 1001:
 * sale page 1003) as product cards, and a swiped card is taken off the member's favourites; a member with none
 * (member 1002) sees the empty view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class TraceTelreMexFragmentTest : SignedInTest() {
    override fun open(): ShopBackend {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        // the screen's analytics log to Firebase, as NyApp's start sets it up
        AppHost.startFirebase(app)
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        return StandInHosts.startBackend().also { PriceFormatter.instance = PriceFormatter(LocaleCurrencySettings(app)) }
    }

    @Before
    fun startApp() {
        UserPreferences().putString("com.login.member.member.code", "0912345678")
    }

    @Test
    fun theSavedTabListsTheFavouritesAndASwipeTakesOneOff() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = TraceTelreMexFragment()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        val list = activity.requireViewById<RecyclerView>(R.id.trace_recyclerview)
        StandInHosts.idleWhile { list.adapter!!.itemCount == 0 || list.findViewHolderForAdapterPosition(0) == null }

        assertEquals(1, list.adapter!!.itemCount)
        val holder = list.findViewHolderForAdapterPosition(0)!!
        val card = holder.itemView.requireViewById<View>(R.id.trace_product_card)
        assertTrue(AppHost.texts(card).contains("Cold Brew Coffee"))

        fragment.mAdapter.swipeHandler.onSwiped(holder)
        val empty = activity.requireViewById<View>(R.id.trace_salepage_empty_view)
        // the row goes at once; the empty view shows when the backend has taken the favourite off
        assertEquals(0, list.adapter!!.itemCount)
        StandInHosts.idleWhile { empty.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun aMemberWithNoFavouritesSeesTheEmptyView() {
        // member 1002 keeps no favourites
        val app = RuntimeEnvironment.getApplication()
        CookieStore.getInstance(app).mCookiePreferences.edit().putString("com.torlanix.cookie.auth", "member-1002").commit()
        ConsentChecker.refreshSession(app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        activity.supportFragmentManager.beginTransaction().add(1, TraceTelreMexFragment()).commitNow()
        val empty = activity.requireViewById<View>(R.id.trace_salepage_empty_view)
        StandInHosts.idleWhile { empty.visibility != View.VISIBLE }

        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(0, activity.requireViewById<RecyclerView>(R.id.trace_recyclerview).adapter!!.itemCount)
    }
}
