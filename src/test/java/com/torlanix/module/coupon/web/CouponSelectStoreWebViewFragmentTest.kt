/*
 * Hosts CouponSelectStoreWebViewFragment inside WebViewContentActivity by naming the fragment
 * class in the intent and passing its generated args bundle, as openPage does for both tests. One
 * test presses back on the fresh page and answers the leave dialog. The other calls
 * ExchangePointCouponClickListener's positive-button handler directly and waits on the fragment's
 * storeConfig before it reads the result dialog.
 */
package com.torlanix.module.coupon.web

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.StandInHosts
import app.api.StandInTest
import app.callbacks.ExchangePointCouponClickListener
import app.resources.R
import backend.ShopBackend
import com.torlanix.nineyirouter.routeargs.argsgen.CouponSelectStoreWebViewFragmentArgs
import com.torlanix.web.WebViewContentActivity
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import start.AppHost

/**
 * A point-exchange coupon taken at a store: the store-picker page, hosted by the web
 * page activity, asks before it is left at its first page (leaving closes it), and the exchange
 * prompt's OK (ExchangePointCouponClickListener) exchanges the member's points for coupon 403 at
 * the picked store through the stand-in, then shows the exchange's result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponSelectStoreWebViewFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    private fun openPage(): Pair<WebViewContentActivity, CouponSelectStoreWebViewFragment> {
        val app = RuntimeEnvironment.getApplication()
        // The extras name the fragment class to create and its arguments; the args JSON names
        // coupon 403.
        val intent = Intent(app, WebViewContentActivity::class.java)
            .putExtra("targetName", CouponSelectStoreWebViewFragment::class.java.name)
            .putExtra("targetArguments", CouponSelectStoreWebViewFragmentArgs("{\"couponId\":403}", null).toBundle())
        val activity = Robolectric.buildActivity(WebViewContentActivity::class.java, intent).setup().get()
        // single() fails if the activity created no such fragment or more than one.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<CouponSelectStoreWebViewFragment>().single()
    }

    @Test
    fun backAtTheFirstPageAsksBeforeLeaving() {
        val (activity, _) = openPage()
        // Back goes through the dispatcher, so a callback the fragment registered can show the
        // dialog instead of the activity finishing.
        activity.onBackPressedDispatcher.onBackPressed()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(activity.getString(R.string.coupon_select_store_leave_dialog_msg), message)
        // The negative button is the one that leaves; the main looper is idled so that anything
        // the click posted runs before isFinishing is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theExchangePromptsOkExchangesThePointsAtTheStore() {
        val (activity, page) = openPage()
        // An empty dialog is enough for onClick; the listener is invoked as the prompt's OK would
        // invoke it, for coupon 403 at store 702.
        val prompt = AlertDialog.Builder(activity).create()
        ExchangePointCouponClickListener(page, 403L, 702, "S702", "Taichung Store").onClick(prompt, DialogInterface.BUTTON_POSITIVE)
        // A null storeConfig counts as not yet arrived, so the wait goes on until a config marked
        // exchangeable is present.
        StandInHosts.idleWhile(20_000) { page.storeConfig.value?.exchangeable != true }

        // Once the config has arrived, its slaveId must be above zero.
        assertTrue(page.storeConfig.value!!.slaveId > 0)
        val result = ShadowDialog.getLatestDialog() as AlertDialog
        val message = result.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(activity.getString(R.string.coupon_point_exchange_list_exchange_success), message)
    }
}
