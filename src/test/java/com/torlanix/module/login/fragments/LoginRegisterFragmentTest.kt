package com.torlanix.module.login.fragments

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.StandInHosts
import app.api.StandInTest
import app.api.continuation.LoginApiHolder
import app.login3.LoginResourceIds
import app.login3.StringResourceIds
import backend.ShopBackend
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.R
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Password reset: a member who forgot the password takes "forgot password" on the phone login's password
 * page; the reset is asked for (the SMS code sent), the code keyed in on the SMS code page opens the set-password page,
 * which shows the shop's password rule; the new password is saved (CheckPasswordCoroutine's reset call), the login's
 * after-login steps run for the member and end the login, and the member then signs in with the new password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginRegisterFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = AppHost.openApp()
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aResetSavesTheNewPasswordAndSignsTheMemberIn() {
        val app = RuntimeEnvironment.getApplication()
        val activity = AppHost.submitLoginPhone("0912345678")
        StandInHosts.idleWhile(20_000) { AppHost.loginPage(activity) !is LoginPasswordFragment }
        AppHost.loginPage(activity)!!.requireView().findViewById<View>(R.id.login_password_forget).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile(20_000) { AppHost.loginPage(activity) !is LoginChecksumFragment }
        val code = AppHost.loginPage(activity)!!.requireView()
        code.findViewById<CustomInputTextLayout>(R.id.id_et_checksum).setText(backend.sentCode("886", "0912345678")!!)
        code.findViewById<View>(R.id.id_btn_next).performClick()
        StandInHosts.idleWhile(20_000) { AppHost.loginPage(activity) !is LoginRegisterFragment }

        val page = AppHost.loginPage(activity) as LoginRegisterFragment
        val rule = page.requireView().findViewById<TextView>(R.id.passwd_length_rule)
        StandInHosts.idleWhile { rule.visibility != View.VISIBLE }
        assertEquals("\u30fb" + app.getString(StringResourceIds.passwd_rules_length, "6", "20"), rule.text.toString())

        page.requireView().findViewById<CustomInputTextLayout>(R.id.id_et_passwd).setText("oolong-2027")
        page.requireView().findViewById<View>(R.id.id_btn_finish).performClick()
        // the after-login steps' one dialog (the open-card present); closing it ends the login
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog()?.findViewById<View>(LoginResourceIds.present_comfirm_btn) == null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(LoginResourceIds.present_comfirm_btn).performClick()
        StandInHosts.idleWhile { activity.viewModel.loginResult.value != true }
        assertEquals(true, activity.viewModel.loginResult.value)

        val login = runBlocking {
            LoginApiHolder.loginApiService.loginTorlaNixMember(1, "886", 1, "0912345678", "oolong-2027",
                "AndroidApp", "Mobile", "1.0.0", null, null, null, null)
        }
        assertEquals("API0001", login.body()?.ReturnCode)
    }
}
