package style

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.resource.AppContextHolder
import app.theme.ColorThemeManager

/** Tinted drawables for the product page's buttons (the SKU quantity buttons, the add-to-cart button). */
object ViewStyler {

    /** [drawableRes] tinted [color], [pressedColor] while pressed; a mutated copy, the resource's other users keep theirs. */
    fun tintDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorInt color: Int, @ColorInt pressedColor: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, drawableRes) ?: return null
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTintList(
            wrapped,
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(pressedColor, color)
            )
        )
        return wrapped
    }

    /** [drawable] (e.g. a toolbar's back arrow) tinted [color], [pressedColor] while pressed, in place. */
    fun tintDrawable(drawable: Drawable?, @ColorInt color: Int, @ColorInt pressedColor: Int) {
        if (drawable == null) return
        DrawableCompat.setTintList(
            drawable,
            ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(pressedColor, color))
        )
    }

    /** A button's default background: the theme's primary button shape (ColorThemeManager), e.g. the cart page's add-to-cart button. */
    fun defaultBackground(): Drawable = ColorThemeManager.getInstance().createPrimaryButtonDrawable(AppContextHolder.context)

    /** [tintDrawable] with the application's context, for a view's background. */
    fun tintedBackground(@DrawableRes drawableRes: Int, @ColorInt color: Int, @ColorInt pressedColor: Int): Drawable? =
        tintDrawable(AppContextHolder.context, drawableRes, color, pressedColor)

    /** A white background with a 1dp outline in [strokeColor], rounded at the top (the info module basket's switch tab); [pressedStrokeColor] while pressed. */
    @JvmStatic
    fun applyStyle(@ColorInt strokeColor: Int, view: View, @ColorInt pressedStrokeColor: Int) {
        val density = view.resources.displayMetrics.density
        fun outline(@ColorInt color: Int) = GradientDrawable().apply {
            setColor(Color.WHITE)
            setStroke((1 * density).toInt().coerceAtLeast(1), color)
            cornerRadii = floatArrayOf(6 * density, 6 * density, 6 * density, 6 * density, 0f, 0f, 0f, 0f)
        }
        view.background = android.graphics.drawable.StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), outline(pressedStrokeColor))
            addState(intArrayOf(), outline(strokeColor))
        }
    }
}
