package com.torlanix.trace.backinstock

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import start.SignedInTest
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.UserPreferences
import app.resources.R
import backend.ShopBackend
import app.settings2.LocaleCurrencySettings
import v4.PriceFormatter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 20: the trace list's back-in-stock tab lists the member's back-in-stock subscriptions from the backend (member 1001: SKU 50021, sold out). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BackInStockFragmentTest : SignedInTest() {
    override fun open(): ShopBackend {
        val app = RuntimeEnvironment.getApplication()
        // as NyApp's start does (the member's preferences read the environment)
        AppContextHolder.context = app
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        return StandInHosts.startBackend().also { PriceFormatter.instance = PriceFormatter(LocaleCurrencySettings(app)) }
    }

    @Before
    fun startApp() {
        UserPreferences().putString("com.login.member.member.code", "0912345678")
    }

    @Test
    fun theTabListsTheMembersSubscriptions() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        activity.supportFragmentManager.beginTransaction().add(1, BackInStockFragment()).commitNow()
        val list = activity.requireViewById<RecyclerView>(R.id.back_in_stock_list)
        StandInHosts.idleWhile { list.adapter == null }

        val adapter = list.adapter!!
        assertEquals(1, adapter.itemCount)
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        assertEquals("Green Tea 500ml", holder.itemView.requireViewById<TextView>(R.id.back_in_stock_item_title).text.toString())
        assertEquals("Single", holder.itemView.requireViewById<TextView>(R.id.back_in_stock_item_sku).text.toString())
        // the SKU is still sold out, so the row says it waits for the restock notice
        assertEquals(View.VISIBLE, holder.itemView.requireViewById<View>(R.id.back_in_stock_item_state).visibility)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.back_in_stock_message).visibility)
    }
}
