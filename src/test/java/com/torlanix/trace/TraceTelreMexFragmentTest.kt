package com.torlanix.trace

import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import app.intent.RouteFactory
import app.navigation.AppNavigator
import app.resource.UserPreferences
import app.resources.R
import app.route.productPageRouteById
import backend.ShopBackend
import com.garravio.sdk.wallet.standInDataWith
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.product.ProductPageActivity
import com.torlanix.productcard.view.ProductCardGridView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import start.SignedInTest

/**
 * The trace list, opened as the app opens it (AppNavigator's trace list tab), shows on its saved tab the
 * member's favourites from the backend (member 1001: sale page 1003, and one whose page the shop no longer has, left
 * out) as product cards, and a swiped card is taken off the member's favourites, the empty view showing then; its
 * history tab lists the product pages the shopper opened, newest first, leaving out one the shop no longer has.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class TraceTelreMexFragmentTest : SignedInTest() {
    override fun open(): ShopBackend =
        AppHost.openApp(standInDataWith("members.json", "\"favourites\": [1003]", "\"favourites\": [4040, 1003]"))

    @Before
    fun startApp() {
        AppHost.prepareDevice()
        UserPreferences().putString("com.login.member.member.code", "0912345678")
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    }

    @Test
    fun theSavedTabListsTheFavouritesAndASwipeTakesOneOff() {
        val activity = openTraceList(0)
        val fragment = page<TraceTelreMexFragment>(activity)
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
    fun theHistoryTabListsTheBrowsedPagesNewestFirst() {
        val app = RuntimeEnvironment.getApplication()
        // the shopper opens Oolong Tea's page, one the shop no longer has, then Cold Brew Coffee's
        for (salePageId in listOf(1001, 4040, 1003)) {
            RouteFactory.productPageRouteById(salePageId).navigate(app, null)
            Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        }

        val activity = openTraceList(1)
        val history = page<TelreMexHistoryFragment>(activity).requireView()
        val titles = {
            layOut(history)
            cards(history).map { card -> AppHost.texts(card).first { it == "Oolong Tea 500ml" || it == "Cold Brew Coffee" } }
        }
        StandInHosts.idleWhile(20_000) { titles().size < 2 }
        assertEquals(listOf("Cold Brew Coffee", "Oolong Tea 500ml"), titles())
    }

    /** The trace list at its tab [position], as the app's trace list link opens it, its pages laid out. */
    private fun openTraceList(position: Int): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        AppNavigator.buildTraceListTabAt(position).launch(app)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        layOut(activity.window.decorView)
        return activity
    }

    /** The trace list's page [F], once its pager made it. */
    private inline fun <reified F : Fragment> page(activity: FragmentActivity): F {
        val pages = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments } }
        StandInHosts.idleWhile { pages().none { it is F && it.view != null } }
        return pages().filterIsInstance<F>().single()
    }

    private fun layOut(view: View) {
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5_000, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 5_000)
    }

    /** The product cards under [view], in layout order. */
    private fun cards(view: View): List<ProductCardGridView> = when (view) {
        is ProductCardGridView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { cards(view.getChildAt(it)) }
        else -> emptyList()
    }
}
