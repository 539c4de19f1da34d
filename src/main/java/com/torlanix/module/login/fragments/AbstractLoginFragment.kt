package com.torlanix.module.login.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.callbacks2.ActionListener
import app.session.EventReporter
import app.session.SettingsHolder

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
}
