package com.torlanix.module.login

import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.api.StandInHosts
import app.api.StandInTest
import app.cookie.CookieStore
import app.login3.LoginResourceIds
import app.navigator.AppNavigator
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.brivanor.membersetting.BrivaNorSettingActivity
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.module.login.main.LoginMainFragment
import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import java.nio.file.Files
import java.nio.file.Path

/**
 * The phone login from the login page as the app opens it (AppNavigator.openLogin's link). The phone's
 * register status decides the way on (CountryPhoneResultHandler): a member's phone goes to the password page and signs
 * in (AppHost.signInByPhone); a new phone is asked whether to get the registration's SMS code, the SMS code page opens
 * for the phone login (no data error), a wrong code is refused with the stand-in's message, the right one opens the
 * registration, and the new member's password is followed by the member form the shop's registration setting asks for.
 * A shop with LINE login and its own third-party login shows both buttons, the tip under them wrapped so that its
 * privacy-policy link shows whole; the LINE button of a device whose LINE account no member has bound opens the
 * registration page: its phone, the SMS code and the new member signed in; signed out, the LINE button signs in the
 * member who has bound the device's LINE account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginMainActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @get:Rule
    val test = TestName()

    /** The stand-in's data with [changes] (old text to new text) made in shop.json. */
    private fun shopWith(vararg changes: Pair<String, String>): Path {
        val data = Files.createTempDirectory("login")
        StandInHosts.DATA.toFile().copyRecursively(data.toFile(), overwrite = true)
        val shop = data.resolve("shop.json").toFile()
        shop.writeText(changes.fold(shop.readText()) { text, (old, new) -> text.replace(old, new).also { require(it != text) { old } } })
        return data
    }

    /** Location members signing in on the shop's own login page, and its third-party sign-in on. */
    private val thirdPartyLogin = arrayOf("\"isLocationMember\": false" to "\"isLocationMember\": true",
        "\"thirdPartyAuth\": {\"isEnabled\": false, \"isAppSSOEnabled\": false, \"url\": null, \"buttonText\": null}" to
            "\"thirdPartyAuth\": {\"isEnabled\": true, \"isAppSSOEnabled\": false, \"url\": \"/thirdparty-login\", \"buttonText\": \"Tea Club sign-in\"}")

    @Before
    fun startApp() {
        backend = if (test.methodName != "theShopsLineAndThirdPartyLoginButtonsShowAndLineSignsIn") AppHost.openApp()
        // LINE login on with the shop's LINE channel, and the third-party sign-in
        else StandInHosts.startBackend(shopWith("\"isLineLoginEnabled\": false" to "\"isLineLoginEnabled\": true",
            "\"loginChannelId\": null" to "\"loginChannelId\": \"1650000001\"", *thirdPartyLogin))
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    }

    /** The message of the dialog showing, if any. */
    private fun shownMessage(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun aMembersPhoneSignsInWithItsPassword() {
        val activity = AppHost.signInByPhone("0912345678", "tea-time-1001")
        assertEquals(true, activity.viewModel.loginResult.value)
        assertEquals("member-1001", CookieStore.getInstance(activity).getAuthCookie())
    }

    /** A shop with Facebook and LINE login both on shows the Facebook button too. */
    @Test
    fun withFacebookAndLineLoginOnTheFacebookButtonShows() {
        backend.stop()
        backend = StandInHosts.startBackend(shopWith("\"isLineLoginEnabled\": false" to "\"isLineLoginEnabled\": true"))
        val activity = AppHost.openLink<LoginMainActivity> { AppNavigator.openLogin(null, null, null).navigate(it) }
        val facebook = (AppHost.loginPage(activity) as LoginMainFragment).requireView().findViewById<View>(LoginResourceIds.id_btn_fb_login)
        StandInHosts.idleWhile(20_000) { facebook.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, facebook.visibility)
    }

    /** The third-party sign-in sheet open when the login page is recreated (the phone turned): the page comes back, and
     *  the sheet, made again without the page's sign-in info, closes. */
    @Test
    fun theThirdPartySheetOpenWhenThePageIsRecreatedCloses() {
        backend.stop()
        backend = StandInHosts.startBackend(shopWith(*thirdPartyLogin))
        AppHost.launch(MainActivity::class.java.name)
        val activity = AppHost.openLink<LoginMainActivity> { AppNavigator.openLogin(null, null, null).navigate(it) }
        val thirdParty = AppHost.loginPage(activity)!!.requireView().findViewById<TextView>(LoginResourceIds.id_btn_thirdparty_login)
        StandInHosts.idleWhile(20_000) { thirdParty.visibility != View.VISIBLE }
        thirdParty.performClick()
        fun sheets() = ShadowDialog.getShownDialogs().filter { dialog ->
            dialog.isShowing && ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, "Tea Club sign-in", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
        StandInHosts.idleWhile(20_000) { sheets().isEmpty() }
        assertEquals(1, sheets().size)

        activity.recreate()
        AppHost.settle(java.time.Duration.ofMillis(500))

        assertEquals(emptyList<android.app.Dialog>(), sheets())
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
        AppHost.settle(java.time.Duration.ofMillis(500))
        // the page knows the login under way is a phone one: no data error
        assertEquals(null, shownMessage())
        val code = AppHost.loginPage(activity)!!.requireView()
        val sent = backend.sentCode("886", "0955123456")!!
        code.findViewById<CustomInputTextLayout>(R.id.id_et_checksum).setText(if (sent == "000000") "111111" else "000000")
        code.findViewById<View>(R.id.id_btn_next).performClick()
        StandInHosts.idleWhile(20_000) { shownMessage() == null }
        assertEquals("the verification code is wrong", shownMessage())
        ShadowDialog.getLatestDialog().dismiss()

        code.findViewById<CustomInputTextLayout>(R.id.id_et_checksum).setText(sent)
        code.findViewById<View>(R.id.id_btn_next).performClick()
        StandInHosts.idleWhile(20_000) { AppHost.loginPage(activity) !is LoginRegisterFragment }
        assertTrue("shown: ${AppHost.loginPage(activity)}", AppHost.loginPage(activity) is LoginRegisterFragment)

        // the new member's password; the registration setting asks for a profile (name, gender, birthday): its form follows
        val register = AppHost.loginPage(activity)!!.requireView()
        register.findViewById<CustomInputTextLayout>(R.id.id_et_passwd).setText("oolong-2027")
        register.findViewById<View>(R.id.id_btn_finish).performClick()
        var next: android.content.Intent? = null
        StandInHosts.idleWhile(20_000) {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(LoginResourceIds.present_comfirm_btn)?.performClick()
            next = next ?: shadowOf(activity).nextStartedActivity
            next == null
        }
        assertEquals(BrivaNorSettingActivity::class.java.name, activity.packageManager.resolveActivity(next!!, 0)?.activityInfo?.name)
        val form = Robolectric.buildActivity(BrivaNorSettingActivity::class.java, next).setup().get()
        fun views(v: View): List<View> = listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
        StandInHosts.idleWhile(20_000) { views(form.window.decorView).none { it is EditText } }
        assertTrue(views(form.window.decorView).any { it is EditText })
    }

    @Test
    // text measured as a device measures it (the tip's wrap)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theShopsLineAndThirdPartyLoginButtonsShowAndLineSignsIn() {
        // the app started as a device starts it: its welcome load keeps the shop's contract (location members)
        AppHost.launch(MainActivity::class.java.name)
        val activity = AppHost.openLink<LoginMainActivity> { AppNavigator.openLogin(null, null, null).navigate(it) }
        val page = AppHost.loginPage(activity) as LoginMainFragment
        val line = page.requireView().findViewById<View>(LoginResourceIds.id_btn_line_login)
        val thirdParty = page.requireView().findViewById<TextView>(LoginResourceIds.id_btn_thirdparty_login)
        StandInHosts.idleWhile(20_000) { line.visibility != View.VISIBLE || thirdParty.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, line.visibility)
        assertEquals(View.VISIBLE, thirdParty.visibility)
        assertEquals("Tea Club sign-in", thirdParty.text.toString())
        // at phone size the tip under the buttons wraps: its privacy-policy link shows whole
        activity.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(411, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(891, View.MeasureSpec.EXACTLY))
        activity.window.decorView.layout(0, 0, 411, 891)
        val privacy = page.requireView().findViewById<TextView>(LoginResourceIds.id_tv_privacy)
        assertTrue("${privacy.width}", privacy.width >= privacy.paint.measureText(privacy.text.toString()))

        // the device's LINE account, bound by no member, registers: its phone, the SMS code sent to it, and the new member
        // (1003) is signed in, the after-login steps' dialogs closed, on to the member form the shop's registration asks for
        line.performClick()
        StandInHosts.idleWhile(20_000) { AppHost.loginPage(activity) !is SocialSignInRegisterFragment }
        val register = AppHost.loginPage(activity) as SocialSignInRegisterFragment
        StandInHosts.idleWhile(20_000) { register.mPhoneNumberInputPresenter.getCountryList() == null }
        register.requireView().findViewById<CustomInputTextLayout>(LoginResourceIds.id_et_phone).setText("0955123456")
        register.requireView().findViewById<View>(R.id.login_thirdparty_phoneverify_nextstep).performClick()
        fun sendSms() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
            activity.getString(app.login3.StringResourceIds.login_thirdparty_phonecheck_sendsms_text) }
        StandInHosts.idleWhile(20_000) { sendSms() == null }
        sendSms()!!.findViewById<View>(android.R.id.button1).performClick()
        StandInHosts.idleWhile(20_000) { AppHost.loginPage(activity) !is LoginChecksumFragment }
        val code = AppHost.loginPage(activity)!!.requireView()
        code.findViewById<CustomInputTextLayout>(R.id.id_et_checksum).setText(backend.sentCode("886", "0955123456")!!)
        code.findViewById<View>(R.id.id_btn_next).performClick()
        var next: android.content.Intent? = null
        StandInHosts.idleWhile(20_000) {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(LoginResourceIds.present_comfirm_btn)?.performClick()
            next = next ?: shadowOf(activity).nextStartedActivity
            next == null
        }
        assertEquals(BrivaNorSettingActivity::class.java.name, activity.packageManager.resolveActivity(next!!, 0)?.activityInfo?.name)
        assertEquals("member-1003", CookieStore.getInstance(activity).getAuthCookie())

        // signed out, the LINE button signs in the member who has bound the device's LINE account
        CookieStore.getInstance(activity).mCookiePreferences.edit().remove("com.torlanix.cookie.auth").commit()
        app.navigation.ConsentChecker.refreshSession(activity.application)
        val again = AppHost.openLink<LoginMainActivity> { AppNavigator.openLogin(null, null, null).navigate(it) }
        val lineAgain = AppHost.loginPage(again)!!.requireView().findViewById<View>(LoginResourceIds.id_btn_line_login)
        StandInHosts.idleWhile(20_000) { lineAgain.visibility != View.VISIBLE }
        lineAgain.performClick()
        StandInHosts.idleWhile(20_000) {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(LoginResourceIds.present_comfirm_btn)?.performClick()
            again.viewModel.loginResult.value != true
        }
        assertEquals("member-1003", CookieStore.getInstance(again).getAuthCookie())
    }
}
