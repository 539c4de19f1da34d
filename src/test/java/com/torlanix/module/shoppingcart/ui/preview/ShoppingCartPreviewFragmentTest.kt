package com.torlanix.module.shoppingcart.ui.preview

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import start.SignedInTest
import app.resources.BackgroundDrawableRes
import app.util.ImageLoader
import backend.ShopBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import shoppingcart.R
import start.AppHost

/** The cart's preview page shows the signed-in member's cart by cart type, from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShoppingCartPreviewFragmentTest : SignedInTest() {
    override fun open(): ShopBackend {
        val app = RuntimeEnvironment.getApplication()
        // as NyApp does at start: Firebase (the pictures' loader logs to Crashlytics) and the loader
        AppHost.startFirebase(app)
        ImageLoader.instance = ImageLoader(app, BackgroundDrawableRes.bg_default)
        return StandInHosts.startBackend()
    }

    @Test
    fun theMembersCartShowsAsOneCardACartType() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        activity.supportFragmentManager.beginTransaction().add(1, ShoppingCartPreviewFragment()).commitNow()
        val cards = activity.findViewById<LinearLayout>(R.id.shopping_cart_preview_type_list)!!
        StandInHosts.idleWhile { cards.childCount == 0 }

        // the demo member's two lines are both normal delivery
        assertEquals(1, cards.childCount)
        val card = cards.getChildAt(0)
        assertEquals(activity.getString(R.string.shopping_cart_preview_type_normal),
            card.findViewById<TextView>(R.id.shopping_cart_preview_type_title)!!.text.toString())
        assertEquals(activity.getString(R.string.shopping_cart_preview_type_product_count, 2),
            card.findViewById<TextView>(R.id.shopping_cart_preview_type_count)!!.text.toString())
    }

    /** With the shop out of reach the page stops showing its progress bar rather than loading on and on. */
    @Test
    fun aFailedLoadHidesTheProgressBar() {
        backend.stop()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        activity.supportFragmentManager.beginTransaction().add(1, ShoppingCartPreviewFragment()).commitNow()
        val progressBar = activity.findViewById<View>(R.id.shopping_cart_preview_progressbar)!!
        StandInHosts.idleWhile { progressBar.isVisible }

        assertFalse(progressBar.isVisible)
    }
}
