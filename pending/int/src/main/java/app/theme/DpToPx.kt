package app.theme

import android.util.DisplayMetrics

/** This many dp in pixels for these display metrics ([DimensionUtils.dpToPx]). */
fun Int.dpToPx(displayMetrics: DisplayMetrics): Int = DimensionUtils.dpToPx(this.toFloat(), displayMetrics)
