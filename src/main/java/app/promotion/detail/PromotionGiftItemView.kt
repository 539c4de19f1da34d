/*
 * A custom row view for one promotion gift. It inflates its own layout and binds a
 * PromotionDetailGiftItem: the step-indicator visibility flags, title, rule and image. It also
 * keeps the gift id. setOnClickChoose wires the choose button so that a click reports that stored
 * id. The id is only meaningful once setData has run.
 */
package app.promotion.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.ImageLoader
import app.util.findViewByView

internal class PromotionGiftItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val circle: View by findViewByView(promotion.routing.R.id.gift_promotion_step_point, this)
    private val upLine: View by findViewByView(promotion.routing.R.id.gift_promotion_step_up_line, this)
    private val downLine: View by findViewByView(promotion.routing.R.id.gift_promotion_step_down_line, this)
    private val title: TextView by findViewByView(promotion.routing.R.id.gift_promotion_title, this)
    private val rule: TextView by findViewByView(promotion.routing.R.id.gift_promotion_rule, this)
    private val image: ImageView by findViewByView(promotion.routing.R.id.gift_promotion_image, this)
    private val imageShadow: View by findViewByView(promotion.routing.R.id.gift_promotion_image_shadow, this)
    private val chooseButton: TextView by findViewByView(promotion.routing.R.id.gift_promotion_gift_choose_button, this)

    /**
     * This stays empty until setData runs, and the choose listener reads it when the button is
     * clicked.
     */
    var selectedGiftId: String = ""

    init {
        // Inflates the row layout with this view as the parent, so the layout's children are
        // attached here.
        inflate(context, promotion.routing.R.layout.promotion_engine_detail_gift_item, this)
    }

    fun setData(data: PromotionDetailGiftItem) {
        circle.visibility = if (data.showStepCircle) VISIBLE else GONE
        upLine.visibility = if (data.showUpStepLine) VISIBLE else GONE
        downLine.visibility = if (data.showDownStepLine) VISIBLE else GONE
        imageShadow.visibility = if (data.showMultipleImageShadow) VISIBLE else GONE
        title.text = data.title
        rule.text = data.rule
        data.imageUrl.also { url ->
            if (url.isEmpty()) {
                image.setImageDrawable(ContextCompat.getDrawable(context, promotion.routing.R.drawable.icon_gift))
            } else {
                val fullUrl = url.takeIf { it.startsWith("https:") } ?: "https:$url"
                val imageLoader = ImageLoader.getInstance(context)
                imageLoader.setImageWithNormalDefault(
                    fullUrl, image,
                    app.resources.R.drawable.bg_default,
                    promotion.routing.R.drawable.icon_gift
                )
            }
        }
        // Assigned last, so a later click reports the gift that was bound most recently.
        selectedGiftId = data.giftId
    }

    fun setOnClickChoose(onClick: (String) -> Unit) {
        // This replaces any earlier listener on the button. The id is read at click time, so a
        // later setData call changes which id gets sent.
        chooseButton.setOnClickListener(ForwardingClickListener(onClick, this))
    }
}
