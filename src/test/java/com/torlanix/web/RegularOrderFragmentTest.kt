package com.torlanix.web

import android.os.Looper
import app.settings.AppConfig
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.NyRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import start.SignedInTest

/**
 * Regular orders: a subscription-order push (SubscriptionOrderNotifyDeterminer, among the determiners the app
 * registers) opens the member's regular-order page, the shop's web page RegularOrder, in the web page host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class RegularOrderFragmentTest : SignedInTest() {

    @Test
    fun aSubscriptionOrderPushOpensTheRegularOrderPage() {
        val push = NotifyMessage().apply { TargetType = "SubscriptionOrder" }
        val screen = AppHost.openLink<WebViewContentActivity> { NyRouter.resolveRouteByObject(push)!!.navigate(it, null) }
        shadowOf(Looper.getMainLooper()).idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<RegularOrderFragment>().single()
        assertEquals("https://${AppConfig.webServer}/V2/RegularOrder?shopId=${AppConfig.getShopId()}",
            shadowOf(page.getWebView()!!).lastLoadedUrl)
    }
}
