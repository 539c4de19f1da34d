/*
 * Hosts the main login screen. On attach it takes version, id and Facebook dependencies from the
 * app config. It builds a LoginMainViewImpl around the inflated layout and watches the
 * activity-scoped LoginViewModel's login result, logging an analytics event for the login method
 * and then showing progress. Activity results go to the LINE delegate or to the login helper's
 * settings, depending on the stored login type. While started, it forces the soft input state to
 * hidden and listens for ThirdPartyLoginEvent, which triggers a third-party register check.
 */
package com.torlanix.module.login.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.activityViewModels

import analytics.AnalyticsTracker
import com.linecorp.linesdk.LoginDelegate
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.models.ThirdPartyLoginEvent
import config.AppConfigProvider
import config.AppModuleConfig
import events.AppEventLogger
import app.facebook.FacebookManager
import identity.IdManager
import app.login3.LayoutResourceIds
import app.login3.LoginPhoneRepo
import app.login3.LoginViewModel
import login.LoginMainViewImpl
import app.brilavia.PasswordSettingRepository
import app.login2.LoginPreferences
import app.resources.StringIds
import app.session.ConfigHolder
import app.session.EventHolder
import app.session.SessionTimer
import app.settings.AppConfig
import app.settings.LoginProvider
import member.dialog.ViewUtils
import viewmodel.RegisterViewModelFactory

class LoginMainFragment : AbstractLoginFragment() {

    /**
     * Filled in onAttach with the config's shopId and passed to LoginMainViewImpl as its first
     * argument.
     */
    @JvmField
    var versionCode = 0
    /**
     * These lateinit fields are set in onAttach, so they must not be read before the fragment is
     * attached.
     */
    private lateinit var mVersionName: String
    private lateinit var mIdManager: IdManager
    private lateinit var mFbComponent: FacebookManager
    lateinit var loginMainView: LoginMainViewImpl

    /**
     * Save the soft input window mode so we can change it on onStart() and restore it on onPause()
     */
    private var savedSoftInputMode = 0
    /**
     * Created anew in each onCreateView and handed to the view, so results forwarded in
     * onActivityResult reach the same instance the view holds.
     */
    private lateinit var loginDelegate: LoginDelegate
    /**
     * Scoped to the activity, so every fragment in that activity shares one LoginViewModel. The
     * factory builds it from phone-login preferences on the application context and a
     * password-setting repository.
     */
    private val viewModel by activityViewModels<LoginViewModel> {
        val previousContext = requireContext().applicationContext
        val repository = LoginPhoneRepo(LoginPreferences(previousContext))
        RegisterViewModelFactory(repository, PasswordSettingRepository())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The stored login type picks the receiver: LINE results go to the delegate, and anything
        // else goes to the helper's settings when present.
        if (viewModel.repo.phoneShareprefs.isLineLogin()) {
            loginDelegate.onActivityResult(requestCode, resultCode, data)
        } else {
            getLoginHelper().settings?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        (AppConfigProvider.component as AppModuleConfig).let { appConfig ->
            versionCode = appConfig.shopId
            // The component is cast to AppModuleConfig; any other component type throws
            // ClassCastException here.
            mVersionName = appConfig.versionName
            mIdManager = appConfig.prefs
            mFbComponent = appConfig.fbComponent
        }
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts in to onCreateOptionsMenu, where the logo is restored unless the info flag is
        // enabled.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (!AppConfig.isInfoFlagEnabled()) {
            EventHolder.getInstance().reporter?.restoreLogo()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutResourceIds.login_main_view, parent, false).also {
            val loginDelegate = LoginDelegate.Factory.create()
            this.loginDelegate = loginDelegate
            val activity = requireFragmentActivity()
            loginMainView =
                LoginMainViewImpl(
                    versionCode,
                    mVersionName,
                    it,
                    this,
                    activity,
                    SessionTimer.getInstance(),
                    ConfigHolder.getInstance(),
                    getUserSession(),
                    mIdManager,
                    mFbComponent,
                    loginDelegate,
                    viewModel
                )

            // Initialised with the activity here and closed in onDestroyView, so the token source
            // lives as long as the view.
            loginMainView.sessionStore.tokenSource.value.init2(activity)

            // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
            // Only a true result is handled; null and false do nothing.
            viewModel.loginResult.observe(viewLifecycleOwner) { loginResult ->
                if (loginResult == true) {
                    with(loginMainView) {
                        val barType = mFAManager.elapsedSeconds
                        val context = this.mContext

                        // The branches are tried in order, and at most one runs. A phone-verified
                        // user is logged with the Facebook method. Otherwise a LINE login is
                        // logged as LINE. Otherwise a third-party login that is not processing is
                        // logged as shop account with no elapsed time, plus an extra Facebook
                        // login track.
                        if (mainViewModel.isPhoneVerified()) {
                            AnalyticsTracker.getInstance().trackLogin(
                                barType,
                                context.getString(StringIds.fa_login_method_facebook),
                                context.getString(StringIds.fa_login_status_finish)
                            )
                        } else if (mainViewModel.repo.phoneShareprefs.isLineLogin()) {
                            AnalyticsTracker.getInstance().trackLogin(
                                barType,
                                context.getString(StringIds.fa_login_method_line),
                                context.getString(StringIds.fa_login_status_finish)
                            )
                        } else if (mainViewModel.repo.phoneShareprefs.getLoginType().value == LoginProvider.ThirdParty.value && !mainViewModel.isProcessing) {
                            AnalyticsTracker.getInstance().trackLogin(
                                null,
                                context.getString(StringIds.fa_login_method_shop_account),
                                context.getString(StringIds.fa_login_status_finish)
                            )
                            AnalyticsTracker.trackFbLogin(context)
                        }
                    }
                    // Progress is shown for every true result, even when no tracking branch
                    // matched.
                    viewModel.showProgress()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getLoginHelper().settings?.retry()
        loginMainView.presenter.job.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with init2 in onCreateView.
        loginMainView.sessionStore.tokenSource.value.close()
    }

    fun onEventMainThread(thirdPartyLoginEvent: ThirdPartyLoginEvent?) {
        ViewUtils.logCaller(" ---> onEventMainThread ThirdPartyLogin: " + LoginMainViewImpl::class.java.name)
        val appEventLogger = AppEventLogger.getDefault()
        // Clears the sticky copy of the event, then has the presenter check third-party register
        // status for the view's user session.
        appEventLogger.removeStickyEvent(thirdPartyLoginEvent)
        loginMainView.presenter.checkThirdPartyRegisterStatus(loginMainView.userSession)
    }

    override fun onPause() {
        super.onPause()
        // Puts back the mode saved in onStart, then drops the view's disposables and hides the
        // keyboard.
        requireActivity().window.setSoftInputMode(savedSoftInputMode)
        loginMainView.stateHolder.clearDisposables()
        loginMainView.phoneInputHandler.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reports a view of the login screen.
        AnalyticsTracker.getInstance().trackViewWithDefaults(
            getString(StringIds.fa_login),
            null, null
        )
    }

    override fun onStart() {
        super.onStart()
        // The mode is saved before it is overridden; otherwise onPause would restore ALWAYS_HIDDEN
        // instead of the activity's own mode.
        savedSoftInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Events reach onEventMainThread only between this register and the unregister in onStop.
        AppEventLogger.getDefault().register(this, true)
    }

    override fun onStop() {
        super.onStop()
        AppEventLogger.getDefault().unregister(this)
    }

}
