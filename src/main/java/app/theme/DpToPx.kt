package app.theme

import android.util.DisplayMetrics

/** This many dp in pixels for these display metrics ([DimensionUtils.dpToPx]). */
fun Int.dpToPx(displayMetrics: DisplayMetrics): Int = DimensionUtils.dpToPx(this.toFloat(), displayMetrics)

/** This many dp (a fractional count) in pixels for these display metrics ([DimensionUtils.dpToPx]). */
fun Float.dpToPx(displayMetrics: DisplayMetrics): Int = DimensionUtils.dpToPx(this, displayMetrics)

/** This size in sp as TextView.setTextSize takes it ([DimensionUtils.pxToSp]). */
fun Float.pxToSp(displayMetrics: DisplayMetrics): Float = DimensionUtils.pxToSp(this, displayMetrics).toFloat()
