/*
 * A ConstraintLayout that inflates the member custom info layout into itself and shows a name and
 * value pair in its two text views. applyCardInfoLayout gives the view full width, wrapped height
 * and a 6 dp top margin.
 */
package app.brivanor.cardmanager

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.LayoutIds
import app.theme.dpToPx
import app.ui.binding.MemberCustomInfoBinding
import app.util.LayoutInflaters
import kotlin.jvm.JvmOverloads

class MemberCardInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated with attachToRoot false and then added through addView, so the bound
     * root becomes this view's only child.
     */
    val binding: MemberCustomInfoBinding =
        MemberCustomInfoBinding.bind(
            LayoutInflaters.from(context).inflate(LayoutIds.member_custom_info_view, this, false)
                .also { addView(it) }
        )

    /** Shows one custom column of the card operation: its name and its value. */
    fun setInfo(name: String, value: String) {
        binding.firstText.text = name
        binding.secondText.text = value
    }

    fun applyCardInfoLayout() {
        // This replaces any existing layout params. The 6 dp margin is converted with the current
        // display metrics, so at density 2 it becomes 12 px.
        setLayoutParams(ConstraintLayout.LayoutParams(FULL_WIDTH, INHERITED_HEIGHT).apply {
            topMargin = 6.dpToPx(context.resources.displayMetrics)
        })
    }

    private companion object {
        const val FULL_WIDTH = ConstraintLayout.LayoutParams.MATCH_PARENT
        const val INHERITED_HEIGHT = ConstraintLayout.LayoutParams.WRAP_CONTENT
    }
}
