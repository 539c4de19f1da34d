package badge

import android.content.Context
import android.util.TypedValue

/** dp to pixels for the badges' sizes. */
object DpUtils {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
