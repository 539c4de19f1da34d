package app.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The sidebar rows' state colours: a row (or its text, icon) takes the first colour while it is
 * selected or pressed and the other one otherwise; and the look of the rows' badges.
 */
object ViewStyleUtils {
    private val SELECTED = intArrayOf(android.R.attr.state_selected)
    private val PRESSED = intArrayOf(android.R.attr.state_pressed)

    private fun states(selectedColor: Int, normalColor: Int) =
        ColorStateList(arrayOf(SELECTED, PRESSED, intArrayOf()), intArrayOf(selectedColor, selectedColor, normalColor))

    /** The view's background: [selectedColor] while selected or pressed, else [normalColor]. */
    @JvmStatic
    fun setSelectableBackground(selectedColor: Int, view: View, normalColor: Int) {
        view.background = StateListDrawable().apply {
            addState(SELECTED, ColorDrawable(selectedColor))
            addState(PRESSED, ColorDrawable(selectedColor))
            addState(intArrayOf(), ColorDrawable(normalColor))
        }
    }

    /** The text's colour: [selectedColor] while selected or pressed, else [normalColor]. */
    @JvmStatic
    fun setSelectableTextColor(textView: TextView, selectedColor: Int, normalColor: Int) {
        textView.setTextColor(states(selectedColor, normalColor))
    }

    /** Tints [drawable] with [selectedColor] while its view is selected or pressed, else [normalColor]. */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, selectedColor: Int, normalColor: Int) {
        DrawableCompat.setTintList(DrawableCompat.wrap(drawable).mutate(), states(selectedColor, normalColor))
    }

    /** A count badge: small centred white text on a red pill. */
    @JvmStatic
    fun styleBadge(badgeView: TextView) {
        val density = badgeView.resources.displayMetrics.density
        badgeView.gravity = Gravity.CENTER
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        badgeView.setTextColor(Color.WHITE)
        badgeView.setPadding((6 * density).toInt(), 0, (6 * density).toInt(), 0)
        badgeView.background = GradientDrawable().apply {
            setColor(Color.parseColor("#FF5353"))
            cornerRadius = 10 * density
        }
    }

    /** The "N" (new) badge: the count badge's look in a round 19dp dot. */
    @JvmStatic
    fun styleNewBadge(badgeView: TextView) {
        styleBadge(badgeView)
        val size = (19 * badgeView.resources.displayMetrics.density).toInt()
        badgeView.setPadding(0, 0, 0, 0)
        badgeView.minWidth = size
        badgeView.minHeight = size
        (badgeView.background as GradientDrawable).shape = GradientDrawable.OVAL
    }
}
