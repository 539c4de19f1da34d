package com.torlanix.base.views.appcompat

import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import analytics.AnalyticsTracker
import app.theme.ElevationLevel
import app.toolbar.ToolbarAttacherImpl

/**
 * A page shown under its activity's action bar: it sets the bar's title and, when it resumes, the
 * bar's elevation (getElevationLevel: pages with their own tab strip ask for LevelZero, nested
 * pages for DontChange).
 */
open class ActionBarFragment : Fragment() {

    open fun getElevationLevel(): ElevationLevel = ElevationLevel.LevelOne

    override fun onResume() {
        super.onResume()
        ElevationLevel.elevate(activity as? AppCompatActivity, getElevationLevel())
    }

    fun setActionBarTitle(title: String?) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    fun setActionBarTitle(@StringRes title: Int) = setActionBarTitle(getString(title))

    fun setActionBarTitleRes(@StringRes title: Int) = setActionBarTitle(getString(title))

    /** Shows [view] as the whole action bar content (a page's own title and toggle). */
    fun setActionBarView(view: View) {
        val bar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        bar.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        bar.customView = view
    }

    /** Paints the toolbar in the shop's theme, as the activities do with theirs. */
    fun setupToolbar(toolbar: Toolbar?) = ToolbarAttacherImpl.getInstance().attachToolbar(toolbar)

    fun sendGaScreenName(screenName: String) = AnalyticsTracker.trackScreen(screenName)
}
