/*
 * A radio button that fills its parent's width at a fixed 44 dp height and is tinted with one
 * color. It carries an optional SortOption in data, kept apart from the label that setButtonText
 * sets.
 */
package neworder

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import app.navigation3.SortOption
import app.resource.StyleIds
import app.resources.ColorRes2
import app.theme.DimensionUtils
import app.viewstyle.ViewStyler

@SuppressLint("AppCompatCustomView")
class NewOrderRadioButton(
    context: Context
) : RadioButton(
    context, null, 0,
    StyleIds.NewOrderRadioButtonStyle
) {
    var data: SortOption? = null

    /**
     * Read from resources on every access rather than cached.
     */
    private val metrics: DisplayMetrics
        get() = resources.displayMetrics

    init {
        layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DimensionUtils.dpToPx(44f, metrics))
        ViewStyler.applyTint(context.getColor(ColorRes2.cms_color_black_94), this, -1)
    }

    fun setButtonText(data: String) {
        text = data
    }
}
