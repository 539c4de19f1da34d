/*
 * Binds one promotion entry to a RecyclerView row: an optional header with a title and a button,
 * up to three remote images, a title, optional tags and a time text. Views are looked up once at
 * construction and refilled on every bind. Each bind also installs fresh click listeners, which
 * send header, navigate and image clicks through small listener classes to the optional
 * OnItemClickListener.
 */
package app.promotion5

import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.torlanix.module.promotion.ui.list.PromotionListAdapter.OnItemClickListener
import com.torlanix.product.firstscreen.ui.ProductTagView
import app.promotion5.model.PromotionItemWrapper
import app.util.ImageLoader
import app.theme.DimensionUtils
import promotion.routing.BasketStringRes

class PromotionDiscountViewHolder(itemView: View, val listener: OnItemClickListener?) : BindableViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(BasketStringRes.promotion_discount_item_title)
    private val timeView: TextView = itemView.findViewById(BasketStringRes.promotion_discount_item_start_end_time)
    private val imageLayout: LinearLayout = itemView.findViewById(BasketStringRes.promotion_discount_img_layout)
    private val navigateLayout: ConstraintLayout = itemView.findViewById(BasketStringRes.promotion_discount_navigate_layout)
    private val displayMetrics: DisplayMetrics = itemView.context.resources.displayMetrics
    private val tagView: ProductTagView = itemView.findViewById(BasketStringRes.promotion_discount_tag_view)
    private val headerIcon: View = itemView.findViewById(BasketStringRes.promotion_discount_header_icon)
    private val headerTitle: TextView = itemView.findViewById(BasketStringRes.promotion_discount_header_title)
    private val headerButton: TextView = itemView.findViewById(BasketStringRes.promotion_discount_header_button)
    private val headerDivider: View = itemView.findViewById(BasketStringRes.promotion_discount_header_divider)

    override fun bind(model: PromotionItemWrapper) {
        // The model id, as text, becomes the row's accessibility description.
        itemView.contentDescription = model.id.toString()

        val headerTitleText = model.headerTitle
        val headerButtonText = model.headerButton
        // The whole header, including its divider and icon, shows only when the header title is
        // non-empty; the button text is set even when it is empty.
        if (headerTitleText.isNotEmpty()) {
            headerDivider.isVisible = true
            headerButton.isVisible = true
            headerTitle.isVisible = true
            headerIcon.isVisible = true

            headerTitle.text = headerTitleText
            headerButton.text = headerButtonText
            // The model id, not the adapter position, is the value that reaches
            // onHeaderButtonClick.
            headerButton.setOnClickListener(
                IndexedClickListener(this, model.id, 0)
            )
        } else {
            headerDivider.isVisible = false
            headerButton.isVisible = false
            headerTitle.isVisible = false
            headerIcon.isVisible = false
        }

        // Rows are recycled, so images from the previously bound item must be cleared before new
        // ones are added.
        imageLayout.removeAllViews()

        val images = model.images
        if (images.isEmpty()) {
            imageLayout.isVisible = false
        } else {
            imageLayout.isVisible = true
            // Five image URLs, for example, produce only three ImageViews.
            val i = images.size.coerceAtMost(3)

            for (position in 0..<i){
                val imageView = ImageView(itemView.context)

                displayMetrics.apply {
                    // Each image is a 92dp square with a 10dp right margin, converted to pixels
                    // with this screen's metrics.
                    val width = DimensionUtils.dpToPx(92f, this)
                    val height = DimensionUtils.dpToPx(92f, this)
                    val marginEnd = DimensionUtils.dpToPx(10f, this)

                    val params = LinearLayout.LayoutParams(width, height).apply {
                        rightMargin = marginEnd
                    }

                    ImageLoader
                        .getInstance(itemView.context)
                        .displayImage(imageView, "https:${images[position]}")
                    imageLayout.addView(imageView, params)
                }
            }
        }
        titleView.text = model.title

        // Tag view
        val tags = model.tags
        if (tags.isEmpty()) {
            tagView.isVisible = false
        } else {
            tagView.isVisible = true
            tagView.bindTags(tags)
        }

        timeView.text = model.timeText

        // Listeners are rebuilt on each bind so that clicks report the model now shown, not one
        // from an earlier bind.
        navigateLayout.setOnClickListener(
            PromotionNavigateClickListener(this, model)
        )

        imageLayout.setOnClickListener(
            TaggedClickListener(0, this, model)
        )
    }
}
