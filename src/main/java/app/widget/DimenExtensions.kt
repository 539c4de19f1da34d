package app.widget

import android.content.Context

/**
 * The receiver form of [DimenUtils.dpToPx]: [dp] in pixels at this context's screen density.
 */
fun Context.dpToPx(dp: Float): Int = DimenUtils.dpToPx(this, dp)
