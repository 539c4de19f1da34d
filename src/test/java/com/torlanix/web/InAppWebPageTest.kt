/*
 * Drives AppNavigator.openWebPage from a bare FragmentActivity and follows the recorded intent
 * into WebViewContentActivity. It checks that the activity holds one WebViewWithControlsFragment
 * whose WebView loaded the link, and that the fragment's view is still attached after the activity
 * is recreated. No application start runs, so each test first fills the static holders and
 * singletons the screen reads: context, environment, toolbar delegate and CMS preferences.
 */
package com.torlanix.web

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.navigation.AppNavigator
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.settings.AppConfig
import app.settings.CmsConfig
import app.toolbar.ToolbarAttacherImpl
import container.AppContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import toolbar.ToolbarDelegate
import org.junit.After
import start.AppHost

/** A link opened as an in-app web page comes up in the web page screen, which loads it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class InAppWebPageTest {
    /** The windows the test opened, closed after it (as StandInTest's are). */
    @After
    fun closeWindows() = AppHost.closeWindows()

    /**
     * The link is compared whole, so the path and query string must reach the WebView unchanged.
     */
    @Test
    fun opensALinkInTheWebPageScreen() {
        val app = RuntimeEnvironment.getApplication()
        // AppConfig and AppContextHolder are separate static holders, and both get the Robolectric
        // application before any screen reads them.
        AppConfig.context = app
        // as NyApp's start does
        AppContextHolder.context = app
        AppContainer.get().appEnvironment = AppEnvironmentImpl()
        ToolbarAttacherImpl.getInstance().delegate = ToolbarDelegate()
        // CmsConfig is a shared singleton, so its preferences and default flag are set before any
        // activity is built.
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
        // setup() takes the caller to resumed, and its shadow then records the intents it starts
        // instead of launching them.
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val link = "https://shop.example.com/v2/Official/Page?code=summer"

        AppNavigator.openWebPage(caller, link, false)

        // nextStartedActivity pops the recorded intent, and a null here means openWebPage started
        // nothing.
        val started = shadowOf(caller).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, started.component?.className)
        // The intent is only recorded, so the screen is built by hand from that same intent.
        val screen = Robolectric.buildActivity(WebViewContentActivity::class.java, started).setup().get()
        // Runs the tasks queued on the main looper, such as posted fragment work, before the
        // fragment list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test on zero fragments or on more than one.
        val page = screen.supportFragmentManager.fragments.filterIsInstance<WebViewWithControlsFragment>().single()
        assertEquals(link, shadowOf(page.getWebView()!!).lastLoadedUrl)
    }

    /** Turned sideways (the screen is recreated), the web page screen shows its page again, not a blank screen. */
    @Test
    fun keepsItsPageWhenTheScreenIsRecreated() {
        // Same global setup as the first test, repeated so this test does not depend on run order.
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        AppContextHolder.context = app
        AppContainer.get().appEnvironment = AppEnvironmentImpl()
        ToolbarAttacherImpl.getInstance().delegate = ToolbarDelegate()
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppNavigator.openWebPage(caller, "https://shop.example.com/v2/Official/Page?code=summer", false)
        // The controller is kept without get() so that recreate() can be called on it.
        val screen = Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(caller).nextStartedActivity).setup()

        // recreate() destroys the activity and builds a new one, and fragments are restored from
        // the saved state.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // get() now returns the recreated activity.
        val page = screen.get().supportFragmentManager.fragments.filterIsInstance<WebViewWithControlsFragment>().single()
        // requireView() throws if the fragment has no view, and a non-null parent means that view
        // sits in a container.
        assertNotNull(page.requireView().parent)
    }
}
