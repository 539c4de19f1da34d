package app.theme

import android.content.Context
import android.graphics.drawable.StateListDrawable

/**
 * [createIconStateDrawable] as its callers name it (TextIconUtils.createIconStateDrawable, Kotlin and
 * Java), in the decompiled default-arguments form: the last argument is the mask of the arguments
 * left to their defaults; the callers set 128 exactly when they pass 0 for colorChecked, which then
 * takes the normal colour. A size may come as any number (a pixel size as Int).
 */
object TextIconUtils {
    @JvmStatic
    fun createIconStateDrawable(
        context: Context?,
        textRes: Int,
        textCheckedRes: Int?,
        textSize: Number?,
        unit: Int,
        color: Int,
        colorChecked: Int,
        mask: Int,
    ): StateListDrawable = app.theme.createIconStateDrawable(
        context, textRes, textCheckedRes, textSize?.toFloat(), unit, color,
        if (mask and 128 != 0) color else colorChecked,
    )

    /** The icon [textRes] at [size] sp in the colour [colori] (the checkout's weight-billing note, ShippingRadioView). */
    @JvmStatic
    fun createIconStateDrawable(context: Context?, textRes: Int, size: Float, colori: Int): StateListDrawable =
        app.theme.createIconStateDrawable(context, textRes, textSize = size, color = colori)
}
