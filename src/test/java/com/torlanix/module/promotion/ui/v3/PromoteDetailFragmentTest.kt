package com.torlanix.module.promotion.ui.v3

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 12: a promotion's detail page shows its name, its top text and its rules, from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class PromoteDetailFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePromotionsNameTopTextAndRulesShow() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val page = PromoteDetailFragment().apply {
            arguments = Bundle().apply { putInt("com.torlanix.promotedetail.promotionid", 302) }
        }
        activity.supportFragmentManager.beginTransaction().add(1, page).commitNow()
        StandInHosts.idleWhile { texts(page.requireView()).isEmpty() }

        // the shop's "spend 200" promotion: two reach rules
        assertEquals(
            listOf("Spend 200, save 20", "The whole shop", "Spend NT\$200, save NT\$20", "Spend NT\$400, save NT\$40"),
            texts(page.requireView())
        )
    }
}
