/*
 * Builds a NotifyMessage whose TargetType is "FullUrl" with the link in CustomField1. It routes
 * that through PxWebNotifyDeterminer into WebViewContentActivity via AppHost.openLink, then checks
 * the PX fragment's WebView loaded the link. After a simulated page finish it checks that reload
 * and close are visible, share is hidden, and close finishes the activity.
 */
package com.torlanix.web

import android.os.Looper
import app.api.StandInTest
import app.resources.R
import backend.ShopBackend
import com.torlanix.data.model.NotifyMessage
import com.torlanix.router.PxWebNotifyDeterminer
import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/**
 * A push's link in a PX shop: the PX web page opens under the toolbar menu its loaded link asks for,
 * reload and close (no share); close leaves the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class PxWebPageToolbarTest : StandInTest() {
    /**
     * Set by startApp before each test and stopped after it.
     */
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun thePagesToolbarOffersReloadAndClose() {
        val link = "https://shop.example.com/px/member/points?isBackShow=false"
        val push = NotifyMessage().apply { TargetType = "FullUrl"; CustomField1 = link }
        // createRoute may return null, and !! turns a push it does not take into a test failure.
        val screen = AppHost.openLink<WebViewContentActivity> { PxWebNotifyDeterminer.createRoute(it, push)!!.navigate(it, null) }
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<PxWebViewWithControlsFragment>().single()
        val webView = page.getWebView()!!
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
        // Robolectric's WebView fetches nothing, so the client's onPageFinished is called by hand;
        // the menu is read only after it.
        shadowOf(webView).webViewClient.onPageFinished(webView, link)

        val menu = screen.toolbar!!.menu
        assertTrue(menu.findItem(R.id.action_navi_reload).isVisible)
        assertFalse(menu.findItem(R.id.action_navi_share).isVisible)
        val close = menu.findItem(R.id.action_navi_close)
        assertTrue(close.isVisible)
        // The click goes to the close item's action view, not through the menu item itself.
        close.actionView!!.performClick()
        assertTrue(screen.isFinishing)
    }
}
