/*
 * Base view for one payment-type row. It inflates a fixed layout into itself and looks up the
 * title, icon, description, expandable content, expand icon and promotion views, which subclasses
 * then fill. expand and collapse set the expanded flag, show or hide the content, and rotate the
 * expand icon. setIsExpandable decides whether the icon is shown, and turning expansion off also
 * collapses the row. showPromotion fills the promotion tag and message from a text list, can
 * append a link glyph with a click handler, and tints both when given a valid hex colour.
 */
package payment.expandable

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.ralrenia.ui.DispatchingClickListener
import app.login.callbacks.ClickDispatcher
import app.resource.LayoutIds
import app.resource.ViewIds
import app.resources.StringIds
import app.theme.StaticThemeColors
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan

@StabilityInferred(parameters = 0)
open class PayTypeExpandableItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField
    val promotionTag: TextView
    @JvmField
    val promotionMessage: TextView
    val icon: ImageView
    val descriptionText: TextView
    @JvmField
    val expandIcon: ImageButton
    val expandableContent: TextView
    val title: TextView

    /**
     * Starts true and is changed only through setIsExpandable, which updates the icon's visibility
     * at the same time.
     */
    @JvmField
    var expandable: Boolean = true

    /**
     * Set by expand and collapse; it records the state and does not change any view by itself.
     */
    @JvmField
    var expanded = false

    init {
        // With attachToRoot true, the layout's children become children of this FrameLayout, so
        // the findViewById calls below search them. Each `!!` throws at construction if an id is
        // absent from the layout.
        LayoutInflater.from(context).inflate(
            LayoutIds.product_deliverypayment_payment_expandable,
            this, true
        )
        // Because the override below is final and wraps its argument, passing null still installs
        // a ClickDispatcher, so every row has a click listener from the start.
        setOnClickListener(null)
        this.title = findViewById<TextView?>(ViewIds.paymentTitle)!!
        this.icon = findViewById<ImageView?>(ViewIds.paymentImage)!!
        this.expandableContent =
            findViewById<TextView?>(ViewIds.paymentExpandableContent)!!
        this.descriptionText =
            findViewById<TextView?>(ViewIds.paymentDescription)!!
        this.expandIcon =
            findViewById<ImageButton?>(ViewIds.paymentExpandableIcon)!!
        this.promotionTag = findViewById<TextView?>(ViewIds.paymentPromotionTag)!!
        this.promotionMessage =
            findViewById<TextView?>(ViewIds.paymentPromotionMessage)!!
    }

    open fun collapse() {
        this.expanded = false
        this.expandableContent.visibility = GONE
        // Rotation is set to an absolute angle, so repeated collapse calls leave the icon at 0°
        // and do not accumulate.
        this.expandIcon.animate().rotation(0.0f).setDuration(250L).start()
    }

    open fun expand() {
        this.expanded = true
        this.expandableContent.visibility = VISIBLE
        // Turns the icon 180° over 250 ms; collapse turns it back to 0°.
        this.expandIcon.animate().rotation(180.0f).setDuration(250L).start()
    }

    fun hidePromotion() {
        this.promotionTag.visibility = GONE
        this.promotionMessage.visibility = GONE
    }

    /**
     * Both views are made visible before the list is checked. With two or more entries the first
     * goes to the tag and the second to the message, and any further entries are ignored. With one
     * entry only the tag text changes, and the message keeps whatever text it already had. With
     * none, neither text is changed.
     */
    fun showPromotion(colorCode: String, linkUrl: String?, displayText: List<String>) {
        this.promotionTag.visibility = VISIBLE
        this.promotionMessage.visibility = VISIBLE
        if (displayText.size >= 2) {
            this.promotionTag.text = displayText[0]
            this.promotionMessage.text = displayText[1]
            // Only for a non-empty link, an icon glyph is appended after the message text. The
            // glyph uses the icon font from assets and is sized to the message's line height, and
            // tapping the message dispatches the link.
            if (!linkUrl.isNullOrEmpty()) {
                val rightIcon = this.promotionMessage.getContext()
                    .getString(StringIds.icon_common_right)
                val font = Typeface.createFromAsset(
                    this.promotionMessage.getContext().getAssets(),
                    "fonts/iconEditor.ttf"
                )
                val iconSpannable = SpannableStringBuilder(rightIcon)
                val spanSize = this.promotionMessage.getLineHeight()
                iconSpannable.setSpan(
                    AlignedTypefaceSpan(rightIcon, font, spanSize), 0, rightIcon.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                this.promotionMessage.append(iconSpannable)
                this.promotionMessage.setOnClickListener(
                    DispatchingClickListener(
                        1,
                        linkUrl,
                        this.promotionMessage
                    )
                )
            }
        } else if (!displayText.isEmpty()) {
            this.promotionTag.text = displayText[0]
        }

        // Color.parseColor throws on input it cannot parse, so both colours are applied only after
        // the hex check. For example, "#FF5722" tints the tag background and the message text,
        // while an invalid code leaves the earlier colours.
        if (StaticThemeColors.isValidHexColor(colorCode)) {
            this.promotionTag.setBackgroundColor(Color.parseColor(colorCode))
            this.promotionMessage.setTextColor(Color.parseColor(colorCode))
        }
    }

    /**
     * Turning expansion off also collapses the row, so content cannot be left open with no icon to
     * close it.
     */
    fun setIsExpandable(expandable: Boolean) {
        this.expandable = expandable
        if (expandable) {
            this.expandIcon.setVisibility(VISIBLE)
            return
        }
        this.expandIcon.setVisibility(GONE)
        collapse()
    }

    /**
     * Final so subclasses cannot bypass the wrapping. Every listener, including null, is wrapped
     * in a ClickDispatcher with code 2 and this view.
     */
    final override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(ClickDispatcher(2, l, this))
    }
}
