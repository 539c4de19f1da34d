package com.torlanix.module.login.socialsignin

import android.widget.Button
import android.widget.TextView
import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.login3.LoginResourceIds
import app.login3.StringResourceIds
import backend.ShopBackend
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.R
import com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegisterFragmentArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import start.AppHost

/**
 * Register after a Facebook/LINE sign-in: the social sign-in register page checks the typed
 * number with the stand-in (login/members/cellphone/check) and, as it can be used, asks whether to send
 * it the SMS code, the dialog whose OK starts the register step; a number the check refuses shows the stand-in's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class SocialSignInRegisterFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun aUsableNumberIsAskedToReceiveTheSmsCode() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = SocialSignInRegisterFragment().apply {
            arguments = SocialSignInRegisterFragmentArgs("AppFacebookLogin").toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        StandInHosts.idleWhile(20_000) { page.mPhoneNumberInputPresenter.getCountryList() == null }

        page.requireView().findViewById<CustomInputTextLayout>(LoginResourceIds.id_et_phone).setText("0987654321")
        page.requireView().findViewById<Button>(R.id.login_thirdparty_phoneverify_nextstep).performClick()
        StandInHosts.idleWhile(20_000) { ShadowDialog.getLatestDialog() !is AlertDialog }

        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(StringResourceIds.login_thirdparty_phonecheck_sendsms_text),
            ask.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** A number too short for its country is refused by the check: the stand-in's message shows in a dialog. */
    @Test
    fun aNumberTooShortIsRefusedWithTheBackendsMessage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = SocialSignInRegisterFragment().apply {
            arguments = SocialSignInRegisterFragmentArgs("AppFacebookLogin").toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        StandInHosts.idleWhile(20_000) { page.mPhoneNumberInputPresenter.getCountryList() == null }

        page.requireView().findViewById<CustomInputTextLayout>(LoginResourceIds.id_et_phone).setText("09876")
        page.requireView().findViewById<Button>(R.id.login_thirdparty_phoneverify_nextstep).performClick()
        StandInHosts.idleWhile(20_000) { ShadowDialog.getLatestDialog() !is AlertDialog }

        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("not a valid cell phone number in Taiwan",
            refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
