package com.torlanix.module.login.fragments

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.api.StandInHosts
import app.api.StandInTest
import app.api.continuation.LoginApiHolder
import app.login3.LoginResourceIds
import app.login3.StringResourceIds
import backend.ShopBackend
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.login.R
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.nineyirouter.routeargs.argsgen.LoginRegisterFragmentArgs
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import start.AppHost

/**
 * Job 41 (password reset): the set-password page, opened in the reset flow as the SMS code page hands it on, shows
 * the shop's password rule; the new password is saved (CheckPasswordCoroutine's reset call), the login's after-login
 * steps run for the member and end the login, and the member then signs in with the new password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginRegisterFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun aResetSavesTheNewPasswordAndSignsTheMemberIn() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LoginMainActivity::class.java).putExtras(LoginMainActivityArgs().toBundle())
        val activity = Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()
        val page = LoginRegisterFragment().apply {
            arguments = LoginRegisterFragmentArgs("886", "0912345678", true, 1, false).toBundle()
        }
        activity.supportFragmentManager.beginTransaction().replace(LoginResourceIds.id_login_conetnt_frame, page).commitNow()
        val rule = page.requireView().findViewById<TextView>(R.id.passwd_length_rule)
        StandInHosts.idleWhile { rule.visibility != View.VISIBLE }
        assertEquals("\u30fb" + app.getString(StringResourceIds.passwd_rules_length, "6", "20"), rule.text.toString())

        page.requireView().findViewById<CustomInputTextLayout>(R.id.id_et_passwd).setText("oolong-2027")
        page.requireView().findViewById<View>(R.id.id_btn_finish).performClick()
        // the after-login steps' one dialog (the open-card present); closing it ends the login
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog()?.isShowing != true }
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
