package com.torlanix.brivanor.v3.cardmanager.forgetcard

import android.content.DialogInterface
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import start.SignedInTest
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.ViewIds
import app.router.chain.InterceptorChain
import app.router4.ProviderRegistry
import app.routing.RouterService
import app.routing2.RouteRegistry
import backend.ShopBackend
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.router.PackageRouteRegistry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.time.Duration

/**
 * Recover a forgotten card by SMS: for member 1001, whose phone holds an unbound store card, the
 * forget-card page turns its send button on; a tap has the backend text a verification code to the
 * phone and opens the verify-code page in the card manager's frame (through the app's route table).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ForgetMemberCardFragmentTest : SignedInTest() {
    override fun open(): ShopBackend {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        AppHost.startFirebase(app)
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        return StandInHosts.startBackend()
    }

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        // the route table as NyApp builds it from PackageRouteRegistry
        NyRouterEngine.appContext = app
        NyRouterEngine.routerService = RouterService(InterceptorChain(), ProviderRegistry())
        NyRouterEngine.initialized = true
        NyRouter.initialized = true
        RouteRegistry.routeTable.clear()
        PackageRouteRegistry(app.packageName).getRoutes().forEach { RouteRegistry.routeTable[it.routeKey] = it }
    }

    @Test
    fun theSendButtonTextsACodeAndOpensTheVerifyCodePage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = ViewIds.content_frame })
        val fragment = ForgetMemberCardFragment()
        activity.supportFragmentManager.beginTransaction().add(ViewIds.content_frame, fragment).commitNow()
        val footer = fragment.binding.footer
        StandInHosts.idleWhile { !footer.isEnabled }

        footer.performClick()
        StandInHosts.idleWhile { activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) !is VerifyCodeFragment }

        assertNotNull(backend.sentCode("card", "0912345678"))
        assertTrue(activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) is VerifyCodeFragment)
    }

    /** After asking for the code by a call the shopper leaves the app and comes back: the resend button turns on again when the countdown ends. */
    @Test
    fun theResendButtonTurnsOnAgainAfterTheShopperLeavesForTheCode() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContentView(FrameLayout(activity).apply { id = ViewIds.content_frame })
        val fragment = ForgetMemberCardFragment()
        activity.supportFragmentManager.beginTransaction().add(ViewIds.content_frame, fragment).commitNow()
        StandInHosts.idleWhile { !fragment.binding.footer.isEnabled }
        fragment.binding.footer.performClick()
        StandInHosts.idleWhile { activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) !is VerifyCodeFragment }
        val verify = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as VerifyCodeFragment
        val resend = verify.binding.resendVerifyCodeBtn
        // the code by a call instead: once confirmed, both resend buttons wait out the countdown
        verify.binding.verifyCodeByVoiceBtn.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile { resend.isEnabled }
        assertFalse(resend.isEnabled)

        controller.pause().stop()
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))

        assertTrue(resend.isEnabled)
    }
}
