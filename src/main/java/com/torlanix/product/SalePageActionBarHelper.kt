/*
 * Sets up and themes a product page toolbar that carries an image as its custom view, and
 * cross-fades pairs of views. The constructor installs the toolbar as the support action bar,
 * centers the image in it and starts the image fully transparent. applyTheme recolors the toolbar,
 * its back button and any views from viewProvider, then resets that transparency. loadImage fills
 * the image or hides it in limited mode. crossFade uses no instance state and only animates alpha
 * and visibility.
 */
package com.torlanix.product

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import app.helper.AppFlags
import app.resources.R.string as CommonStrings
import app.resources.ColorRes2
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.theme.StaticThemeColors
import app.util.ImageLoader
import style.ViewStyler
import menu2.ViewProvider

class SalePageActionBarHelper(
        internal val activity: AppCompatActivity,
        val toolbar: Toolbar?,
        val customView: ImageView,
        listener: View.OnClickListener?) {

    /**
     * This is an optional source of extra views whose backgrounds applyTheme tints, and it must be
     * set before applyTheme for those views to change.
     */
    var viewProvider: ViewProvider? = null
    /**
     * Index of the toolbar's first TextView child, found once in the constructor; it stays 0
     * without a toolbar and is -1 when no child is a TextView.
     */
    var titleIndex: Int = 0

    init {
        customView.imageAlpha = 0
        if (toolbar != null) {
            activity.setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener(listener)
            // Centered, wrap-content layout for the image, with 6 dp of top and bottom margin
            // added below.
            val lp = ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            activity.supportActionBar?.let {
                it.setTitle(CommonStrings.salepage_title)
                it.setDisplayShowHomeEnabled(false)
                it.setDisplayShowTitleEnabled(true)
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowCustomEnabled(true)
            }
            val margin = DimensionUtils.dpToPx(6.0f, activity.resources.displayMetrics)
            lp.setMargins(0, margin, 0, margin)
            activity.supportActionBar?.setCustomView(customView, lp)

            titleIndex = toolbar.children.indexOfFirst { it is TextView }
        }
    }

    fun loadImage(instance: ImageLoader, url: String?) {
        // A null AppFlags instance counts as not limited, so the image is loaded. INVISIBLE,
        // unlike GONE, keeps the image's space in the toolbar.
        if (AppFlags.instance?.isLimited() == true) {
            customView.visibility = View.INVISIBLE
        } else {
            instance.setImageWithNormalDefault(customView, url)
            customView.visibility = View.VISIBLE
        }
    }

    fun applyTheme() {
        viewProvider?.let { viewProvider ->
            val views = viewProvider.getViews()

            val subThemeColor = ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                    StaticThemeColors.getNaviIconBgColor(),
                    ColorRes2.default_sub_theme_color
            )

            views.forEach { view ->
                val drawable = view.background.mutate() as GradientDrawable
                drawable.setColor(subThemeColor)
            }
        }
        // This is the same sub theme color as above, fetched again because the block above runs
        // only when viewProvider is set.
        val subColor = ColorThemeManager.getInstance().getSubThemeColorOrDefault(
                StaticThemeColors.getNaviIconBgColor(),
                ColorRes2.default_sub_theme_color
        )
        val mainColor = ColorThemeManager.getInstance().getMainThemeColorOrDefault(
                StaticThemeColors.getNaviBgColor(),
                ColorRes2.default_main_theme_color
        )

        val navigationIcon: Drawable? = toolbar?.navigationIcon

        // Expects the navigation icon to be a layer list whose layer 0 is a GradientDrawable
        // circle, tinted with the main color, and whose layer 1 is the arrow, tinted with the sub
        // color. A null icon leaves both null so they are skipped, and an icon of another type
        // makes the casts throw.
        val back: LayerDrawable? = navigationIcon as LayerDrawable?
        val circleBackButton: GradientDrawable? = back?.getDrawable(0) as GradientDrawable?
        val backDrawable = back?.getDrawable(1)


        circleBackButton?.setColor(mainColor)
        ViewStyler.tintDrawable(backDrawable, subColor, subColor)
        toolbar?.setBackgroundColor(mainColor)
        toolbar?.setTitleTextColor(subColor)
        // Hides the image again after retheming, as the constructor does.
        customView.imageAlpha = 0
    }

    /**
     * At start both views are shown, the out view opaque and the in view transparent, matching the
     * animators' start values.
     */
    private class FadeStartListener(private val outView: View, private val inView: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {
            outView.visibility = View.VISIBLE
            outView.alpha = 1f
            inView.visibility = View.VISIBLE
            inView.alpha = 0f
        }

        override fun onAnimationEnd(animation: Animator?) {}

        override fun onAnimationCancel(animation: Animator?) {}

        override fun onAnimationRepeat(animation: Animator?) {}
    }

    /**
     * Pins the final alphas at the end and leaves both views VISIBLE.
     */
    private class FadeEndListener(private val outView: View, private val inView: View) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator?) {}

        override fun onAnimationEnd(animation: Animator?) {
            outView.alpha = 0f
            inView.alpha = 1f
        }

        override fun onAnimationCancel(animation: Animator?) {}

        override fun onAnimationRepeat(animation: Animator?) {}

    }

    companion object {
        fun crossFade(outView: View, inView: View) {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(outView, "alpha", 1f, 0f),
                    ObjectAnimator.ofFloat(inView, "alpha", 0f, 1f)
            )
            animatorSet.interpolator = AccelerateDecelerateInterpolator()
            // Both alpha animations run together over 300 ms, easing in and out.
            animatorSet.duration = 300L

            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {}

                override fun onAnimationCancel(animation: Animator?) {}

                // The start and end listeners are attached again when the set repeats.
                override fun onAnimationRepeat(animation: Animator?) {
                    animatorSet.addListener(FadeStartListener(outView, inView))
                    animatorSet.addListener(FadeEndListener(outView, inView))
                }
            })
            // These listeners are added before start so that the start listener receives the first
            // onAnimationStart.
            animatorSet.addListener(FadeStartListener(outView, inView))
            animatorSet.addListener(FadeEndListener(outView, inView))
            animatorSet.start()
        }
    }
}
