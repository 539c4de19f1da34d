/*
 * Starts the app with its backend before each test and stops it after. Each test resolves a URL
 * through CustomPageUrlDeterminer.createRoute and navigates it against the application. The intent
 * that navigation leaves on the application is built into a ContentFragmentHolderActivity, and the
 * looper is idled so the holder's fragment transaction runs before CustomPageFragment is looked
 * up. One test checks that the code from the URL's last segment reaches the page's arguments; the
 * other checks that an unknown code ends in the page's retry message with an error code.
 */
package com.torlanix.router

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.api.StandInHosts
import app.api.StandInTest
import app.resources.R
import backend.ShopBackend
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.cms.CustomPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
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

/** A /page/{code} link opens the content holder, which hosts the custom page of that code. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CustomPageLinkTest : StandInTest() {
    /**
     * Set in startApp and stopped in stop around each test.
     */
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun pageLinkHostsItsCustomPage() {
        val app = RuntimeEnvironment.getApplication()
        CustomPageUrlDeterminer.createRoute(app, "https://shop.example/page/spring").navigate(app, null)
        val intent = shadowOf(app).nextStartedActivity
        // The intent names its component, so the target is compared by class name.
        assertEquals(ContentFragmentHolderActivity::class.java.name, intent.component?.className)

        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        // Runs the holder's pending fragment transaction so the page is attached before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val page = holder.supportFragmentManager.fragments.filterIsInstance<CustomPageFragment>().single()
        // The code travels under the CustomPageHashCode key: /page/spring gives "spring".
        assertEquals("spring", page.requireArguments().getString("CustomPageHashCode"))
    }

    @Test
    fun linkToAPageTheShopLacksShowsTheErrorCode() {
        val app = RuntimeEnvironment.getApplication()
        CustomPageUrlDeterminer.createRoute(app, "https://shop.example/page/no-such-page").navigate(app, null)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = holder.supportFragmentManager.fragments.filterIsInstance<CustomPageFragment>().single()
        // the page's failure message (tap to retry), the one text view the page holds beside its list
        val message = (0 until page.mCmsView.childCount).map { page.mCmsView.getChildAt(it) }.filterIsInstance<TextView>().single()
        // The message turns visible only after the backend's failing answer is handled, with
        // 20_000 passed as the wait's limit.
        StandInHosts.idleWhile(20_000) { message.visibility != View.VISIBLE }
        // the BFF's NO_THEME_CONFIG: the CMS page's serial
        assertEquals(app.getString(R.string.alert_error_code) + " B:202.01.c\n" + app.getString(R.string.retry), message.text.toString())
    }
}
