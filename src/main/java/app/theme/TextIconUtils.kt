/*
 * Renders icon-font glyphs into bitmaps and packs them into a checked/unchecked StateListDrawable;
 * it also has a toast helper. createIconStateDrawable inflates one TextView per state and sets its
 * icon typeface, text and colour. toBitmap then draws each view into a bitmap of the view's
 * natural size.
 */
package app.theme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import app.resources.LayoutIds

/**
 * UNSPECIFIED lets the view size itself to its text with no width or height limit.
 */
fun toBitmap(view: TextView): Bitmap {
    view.measure(
        View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED
    )
    // Layout turns the measured size into width and height; without it both stay 0 and
    // createBitmap rejects the size.
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    val bitmap = Bitmap.createBitmap(
        view.width,
        view.height, Bitmap.Config.ARGB_8888
    )
    view.draw(Canvas(bitmap))
    return bitmap
}

@JvmOverloads
fun createIconStateDrawable(
    context: Context?,
    textRes: Int,
    textCheckedRes: Int? = null,
    textSize: Float? = null,
    unit: Int = TypedValue.COMPLEX_UNIT_SP,
    color: Int,
    colorChecked: Int = color
): StateListDrawable {
    var tvCheckedState: TextView? = null

    // A null context yields a StateListDrawable with no states.
    if (context == null) {
        return StateListDrawable()
    }

    val tv = LayoutInflater.from(context).inflate(LayoutIds.icon_default_textview, null) as TextView
    tv.apply {
        applyIconFont(this)
        text = context.getText(textRes)
        setTextColor(color)
        if (textSize != null) setTextSize(unit, textSize)
        applyIconFont(this)
    }

    if (textCheckedRes != null) {
        tvCheckedState =
            LayoutInflater.from(context).inflate(LayoutIds.icon_default_textview, null) as TextView
        tvCheckedState.apply {
            text = context.getText(textCheckedRes)
            setTextColor(colorChecked)
            if (textSize != null) setTextSize(unit, textSize)
            applyIconFont(this)
        }
    }

    val drawableDefault: Drawable = BitmapDrawable(context.resources, toBitmap(tv))
    // With no checked text, the checked state reuses the default view, so colorChecked is not
    // applied.
    val drawableChecked: Drawable =
        BitmapDrawable(context.resources, toBitmap(tvCheckedState ?: tv))
    return StateListDrawable().apply {
        // The negated attribute matches any state set that lacks state_checked.
        addState(
            intArrayOf(-android.R.attr.state_checked),
            drawableDefault
        )
        addState(intArrayOf(android.R.attr.state_checked), drawableChecked)
    }
}

fun applyIconFont(tv: TextView?) {
    tv?.let {
        // Loads the typeface from assets on every call; a null TextView is ignored.
        it.typeface = Typeface.createFromAsset(it.context?.assets, "fonts/iconEditor.ttf")
    }
}

fun Context.showToast(@StringRes id: Int) {
    Toast.makeText(this, resources.getText(id), Toast.LENGTH_SHORT).show()
}
