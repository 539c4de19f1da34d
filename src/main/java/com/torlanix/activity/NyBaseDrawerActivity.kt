/*
 * Base activity whose toolbar shows a hamburger icon wrapped in a BadgeDrawable. The badge becomes
 * visible on resume when NotifyPrefs has the new-message flag. Subclasses can swap the navigation
 * icon and tap for back or close, and reset it to the badge. Every setContentView also inflates
 * the progress bar layout into the content root and hides it. setSupportActionBar should run after
 * this onCreate, since before it the badge drawable is still null and becomes the navigation icon.
 */
package com.torlanix.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import app.resources.ColorRes2
import app.resources.StringIds
import app.intent.RouteFactory
import app.router.navigationPageRoute
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.theme.createIconStateDrawable
import app.util.findActivityView
import badge.BadgeDrawable
import kotlin.jvm.JvmField
import notification.NotifyPrefs
import app.resource.LayoutIds

/**
 * This is a base activity that provides basic following operations:
 *
 * 1. New notification message badge on the navigation icon
 * 2. Basic loading progress presentation
 * 3. Default toolbar navigation behavior
 * 4. User soft keyboard hiding
 */
abstract class NyBaseDrawerActivity : NyActionBarActivity() {

    /**
     * Null until onCreate; a null value makes onResume treat the flag as unset.
     */
    var notifyPrefs: NotifyPrefs? = null
    @JvmField
    var badgeDrawable: BadgeDrawable? = null
    /**
     * Loading view inflated from the progress bar layout.
     */
    var progressBar: View? = null
    var toolbar: Toolbar? = null
    /**
     * Resolved through findActivityView for the content root; setContentView reads its value to
     * inflate and attach the progress bar.
     */
    val rootView = findActivityView(android.R.id.content, this)

    fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    /**!
     * Force use this setter for supporting action bar
     */
    @CallSuper
    final override fun setSupportActionBar(toolbar: Toolbar?) {
        // The toolbar is stored before setDefaultNavigation, which works on this field. Passing
        // null leaves navigation untouched.
        super.setSupportActionBar(toolbar)
        this.toolbar = toolbar
        setDefaultNavigation()
    }

    open fun resetNavigation() {
        setDefaultNavigation()
    }

    fun setDefaultNavigation() {
        toolbar?.apply {
            // Restores the badge icon over any back or close icon, e.g. after resetNavigation.
            navigationIcon = badgeDrawable
            setNavigationContentDescription(StringIds.content_des_toolbar_navigation_icon)
            // A navigation tap runs onBackPressed, so a subclass's back handling applies.
            setNavigationOnClickListener { onBackPressed() }
        }
    }

    /** The toolbar's navigation tap only (its icon stays as [setDefaultNavigation] set it). */
    fun setToolbarNavigationListener(listener: View.OnClickListener) {
        toolbar?.setNavigationOnClickListener(listener)
    }

    fun setBackNavigation(listener: View.OnClickListener) {
        toolbar?.apply {
            // The back icon's tint comes from getSubThemeColorOrDefault, using the navigation icon
            // color with the default sub theme color as fallback.
            navigationIcon =
                createIconStateDrawable(this@NyBaseDrawerActivity,
                    StringIds.icon_common_back,
                    color = ColorThemeManager.getInstance().getSubThemeColorOrDefault(StaticThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color))
            setNavigationOnClickListener(listener)
        }
    }

    fun setCloseNavigation(onClickListener: View.OnClickListener) {
        toolbar?.apply {
            // Same tint rule as the back icon, using the close glyph.
            navigationIcon =
                createIconStateDrawable(this@NyBaseDrawerActivity,
                    StringIds.icon_common_close,
                    color = ColorThemeManager.getInstance().getSubThemeColorOrDefault(StaticThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color))
            setNavigationOnClickListener(onClickListener)
        }
    }

    fun hideKeyboardAndNavigate() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view, a new unattached View supplies the window token, so the call never
        // has a null receiver.
        imm.hideSoftInputFromWindow((currentFocus ?: View(this@NyBaseDrawerActivity)).windowToken, 0)
        val routeMeta = RouteFactory.navigationPageRoute()
        // The navigation route opens with ActivityFlagsConfigurer applying its fixed flags.
        routeMeta.withInfo { it.activity(ActivityFlagsConfigurer) }
        routeMeta.navigate(this@NyBaseDrawerActivity, null)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        notifyPrefs = NotifyPrefs(this)

        val navIcon = createIconStateDrawable(
            this,
            StringIds.icon_hamburger,
            color = ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                StaticThemeColors.getNaviIconBgColor(),
                ColorRes2.default_sub_theme_color
            )
        )

        // The badge wraps the hamburger icon and is drawn in the fixed color #ff2750.
        badgeDrawable = BadgeDrawable(
            navIcon,
            Color.parseColor("#ff2750")
        )
    }

    public override fun onResume() {
        super.onResume()
        // Re-read on every resume, so the badge hides again once the flag is cleared.
        if (notifyPrefs?.getHasNewNotifyMessageFlag() == true) {
            badgeDrawable?.badgeVisible = true
        } else {
            badgeDrawable?.badgeVisible = false
        }
    }

    final override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Inflated without attaching, then added as the content root's last child. If the root is
        // not a ViewGroup, the view is inflated but never attached.
        progressBar = layoutInflater.inflate(
            LayoutIds.progress_bar_layout, rootView.value as? ViewGroup, false
        )
        (rootView.value as? ViewGroup)?.addView(progressBar)
        // Starts hidden; each new layout gets its own progress bar.
        hideProgressBar()
    }

    companion object {
        const val UNSET = 0
    }
}
