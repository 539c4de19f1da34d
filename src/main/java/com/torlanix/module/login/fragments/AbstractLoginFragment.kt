package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callbacks2.ActionListener
import app.session.EventReporter
import app.session.SettingsHolder
import com.torlanix.nineyirouter.RouteMeta

/**
 * A page of the login screen (LoginMainActivity): it reaches the screen's shared login state
 * through the holders the activity fills before its pages are created.
 */
abstract class AbstractLoginFragment : Fragment() {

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
    }
}
