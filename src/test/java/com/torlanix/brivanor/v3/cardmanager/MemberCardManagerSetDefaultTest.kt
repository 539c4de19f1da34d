package com.torlanix.brivanor.v3.cardmanager

import android.graphics.PixelFormat
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInTest
import app.intent.RouteFactory
import app.resource.ViewIds
import app.ui.binding.ProductCardBinding
import app.router.memberCardManagerRoute
import backend.ShopBackend
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import app.api.StandInHosts
import org.robolectric.shadows.ShadowLooper
import start.AppHost

/**
 * In the card manager, opened as the member zone's dashboard opens it, the member taps "Bind a member card",
 * binds a store card on the bind page and makes it their default card with a tap on its row; each card's row shows
 * its design's title and picture (membership-cards/meta).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberCardManagerSetDefaultTest : StandInTest() {

    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    @Test
    fun aBoundStoreCardBecomesTheDefault() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val activity = AppHost.openLink<MemberCardManagerActivity> {
            RouteFactory.memberCardManagerRoute(MemberCardManagerActivityArgs(false)).navigate(it, null)
        }
        val fm = activity.supportFragmentManager
        val fragment = fm.findFragmentById(ViewIds.content_frame) as MemberCardManagerFragment
        val viewModel = fragment.viewModel
        fun cards() = viewModel.cardListLiveData.value.value.orEmpty()
        fun waitFor(done: () -> Boolean) = StandInHosts.idleWhile { !done() }
        /** The row [position] of [page]'s list as laid out. */
        fun row(page: MemberCardManagerFragment, position: Int): View {
            ShadowLooper.idleMainLooper()
            val list = page.requireView() as RecyclerView
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 5_000)
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        waitFor { cards().isNotEmpty() }

        // the list's footer: the bind page, where the store card's code is keyed in
        row(fragment, fragment.normalCards.itemCount - 1).performClick()
        waitFor { fm.findFragmentById(ViewIds.content_frame) is MemberBindCardFragment }
        val page = fm.findFragmentById(ViewIds.content_frame) as MemberBindCardFragment
        // the page is added over the list: it is opaque, and a tap beside its form (in its padding) reaches no list below
        val pageRoot = page.requireView()
        assertEquals(PixelFormat.OPAQUE, pageRoot.background?.opacity)
        var listTouched = false
        (fragment.requireView() as RecyclerView).addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = false.also { listTouched = true }
        })
        ShadowLooper.idleMainLooper()
        val at = IntArray(2).also { pageRoot.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) activity.window.decorView.dispatchTouchEvent(
            MotionEvent.obtain(0, 0, action, at[0] + pageRoot.paddingLeft / 2f, at[1] + pageRoot.height / 2f, 0))
        assertFalse(listTouched)
        page.binding.cardNumberEditText.setText("7001")
        page.binding.bindButton.performClick()
        waitFor { fm.findFragmentById(ViewIds.content_frame) is MemberCardManagerFragment }
        val list = fm.findFragmentById(ViewIds.content_frame) as MemberCardManagerFragment
        fun listed() = list.viewModel.cardListLiveData.value.value.orEmpty()
        waitFor { listed().any { it.cardCode == "S0007001" } }

        row(list, listed().indexOfFirst { it.cardCode == "S0007001" }).performClick()
        waitFor { listed().firstOrNull { it.cardCode == "S0007001" }?.isDefault == true }

        assertTrue(listed().first { it.cardCode == "S0007001" }.isDefault)
        assertEquals(listOf("S0007001"), listed().filter { it.isDefault }.map { it.cardCode })
        assertEquals("S0007001", list.viewModel.repository.memberHelper.prefs.getString("com.login.member.default.card.code", ""))

        // the member's VIP card is of their tier's design (Gold, level 2), the store card of design 1 (Member)
        val shown = listed().filter { it.type == CardManagerCallbacks.CardType.Normal }
        assertEquals(listOf("V0001001" to "Gold", "S0007001" to "Member"),
            shown.map { it.cardCode to ProductCardBinding.bind(row(list, listed().indexOf(it))).secondTextView.text.toString() })
        assertEquals(listOf(2, 1).map { "https://${backend.hostAndPort()}/img/card-$it.png" }, shown.map { it.imageUrl })
    }
}
