package com.torlanix.module.login.fragments

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callbacks2.ActionListener
import app.errorhandling.DisposableBag
import app.session.EventReporter
import app.session.SettingsHolder
import app.login3.RouteInfoLambda
import com.torlanix.nineyirouter.RouteMeta

/**
 * A page of the login screen (LoginMainActivity): it reaches the screen's shared login state
 * through the holders the activity fills before its pages are created.
 */
abstract class AbstractLoginFragment : Fragment() {

    /** The login screen hosting this page; pages that set it in onAttach (before super) read it from then on. */
    lateinit var loginActivity: FragmentActivity

    /** The page's Rx subscriptions, disposed when the page is destroyed. */
    @JvmField
    val mCompositeDisposableHelper = DisposableBag()

    /** The same subscriptions under the name the register page passes them by. */
    val compositeDisposableHelper: DisposableBag get() = mCompositeDisposableHelper

    /** The hosting activity (the register page's presenter and dialogs use it). */
    val fragmentActivity: FragmentActivity get() = requireActivity()

    /** The hosting activity, as the pages' merged click listeners read it. */
    fun getHostActivity(): FragmentActivity = requireActivity()

    /** The screen's progress mask ([LoginProgress]: show / hide). */
    val loadingHelper: LoginProgress get() = LoginProgress

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::loginActivity.isInitialized && context is FragmentActivity) loginActivity = context
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposableHelper.clearDisposables()
    }

    /**
     * What the open flow's skip and cancel do: skipping ends the login screen as done (RESULT_OK), cancelling
     * ends it as cancelled; either way the screen closes and hands back to whoever opened it.
     */
    fun getLoginFlowListener(): LoginFlowListener = LoginFlowListener(requireActivity())

    class LoginFlowListener(private val activity: Activity) {
        fun onSkip() {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }

        fun onCancel() {
            activity.setResult(Activity.RESULT_CANCELED)
            activity.finish()
        }
    }

    /** The third-party login state the screen shares; its settings forward activity results. */
    fun getLoginHelper(): SettingsHolder = SettingsHolder.getInstance()

    /** The screen's progress mask (onStart shows it, onStop hides it). */
    fun getUserSession(): ActionListener =
        checkNotNull(EventReporter.getInstance().reporter) { "login page outside LoginMainActivity" }

    fun requireFragmentActivity(): FragmentActivity = requireActivity()

    /**
     * The screen's progress mask as the pages' static callbacks reach it (the third-party phone check): the
     * screen's reporter, onStart shows it, onStop hides it; nothing while no login screen is up.
     */
    object LoginProgress {
        fun showProgress() {
            EventReporter.getInstance().reporter?.onStart()
        }

        fun hideProgress() {
            EventReporter.getInstance().reporter?.onStop()
        }

        /** The loading dialog's form of [showProgress]. */
        fun show() = showProgress()

        /** The loading dialog's form of [hideProgress]. */
        fun hide() = hideProgress()
    }

    companion object {
        @JvmStatic
        val progressView: LoginProgress get() = LoginProgress

        @JvmStatic
        fun getLoadingDialog(): LoginProgress = LoginProgress

        /** The screen's shared third-party login state. */
        @JvmStatic
        val settingsHolder: SettingsHolder get() = SettingsHolder.getInstance()

        /** The route a page last sent the member on (the phone check's register or login route). */
        @JvmStatic
        var routeMeta: RouteMeta? = null

        /** Keeps [meta] as [routeMeta] before a page navigates with it, shown in the login screen's content frame. */
        @JvmStatic
        fun prepareRoute(meta: RouteMeta) {
            routeMeta = meta.withInfo(RouteInfoLambda)
        }

        /** [prepareRoute] under the name the dialogs' listeners call it by. */
        @JvmStatic
        fun setupRouteMeta(meta: RouteMeta) = prepareRoute(meta)
    }
}
