package com.torlanix.module.login

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.StandInHosts
import app.api.StandInTest
import app.cookie.CookieStore
import backend.ShopBackend
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import start.AppHost

/**
 * Job 40: the phone login from the login page as the app opens it (AppNavigator.openLogin's link). The phone's
 * register status decides the way on (CountryPhoneResultHandler): a member's phone goes to the password page and signs
 * in (AppHost.signInByPhone); a new phone is asked whether to get the registration's SMS code, and the code keyed in
 * opens the registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginMainActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = AppHost.openApp()
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aMembersPhoneSignsInWithItsPassword() {
        val activity = AppHost.signInByPhone("0912345678", "tea-time-1001")
        assertEquals(true, activity.viewModel.loginResult.value)
        assertEquals("member-1001", CookieStore.getInstance(activity).getAuthCookie())
    }

    @Test
    fun aNewPhoneGetsTheSmsCodeAndGoesOnToRegister() {
        val activity = AppHost.submitLoginPhone("0955123456")
        StandInHosts.idleWhile(20_000) { ShadowDialog.getLatestDialog()?.isShowing != true }
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("0955123456 is not a member yet. Send a verification code to register it?",
            ask.findViewById<TextView>(android.R.id.message)!!.text.toString())

        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile(20_000) { AppHost.loginPage(activity) !is LoginChecksumFragment }
        val code = AppHost.loginPage(activity)!!.requireView()
        code.findViewById<CustomInputTextLayout>(R.id.id_et_checksum).setText(backend.sentCode("886", "0955123456")!!)
        code.findViewById<View>(R.id.id_btn_next).performClick()
        StandInHosts.idleWhile(20_000) { AppHost.loginPage(activity) !is LoginRegisterFragment }
        assertTrue("shown: ${AppHost.loginPage(activity)}", AppHost.loginPage(activity) is LoginRegisterFragment)
    }
}
