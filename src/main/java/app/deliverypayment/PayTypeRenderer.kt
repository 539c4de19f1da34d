/*
 * Builds the rows of a delivery-and-payment list inside one LinearLayout: payment rows, expandable
 * online-wallet rows, shipping rows, clickable shipping rows that open a web page, section headers
 * and dividers, each appended at the end of the layout. Titles and descriptions pass through the
 * same currency-amount pattern before display. Promotion tags appear only while their display end
 * time is still later than the current time. All methods share mLinear: clear() drops only the
 * children that were present when the renderer was built, onViewClick() collapses the other
 * expandable rows, and select() marks one row as selected.
 */
package app.deliverypayment

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.AppContextHolder
import app.resource.ColorResources
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ViewIds
import app.base2.PriceRegex
import app.base2.StringUtils
import app.currency.ReplacementConstants
import app.coupon3.CouponMenuClickListener
import app.resources.StringIds
import app.theme.StaticThemeColors
import app.ui.binding.ImageTextBinding2
import app.util.ImageLoader
import app.widget.DimenUtils
import com.torlanix.data.model.salepagev2info.PayProfileType
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.product.deliverypayment.AlignedTypefaceSpan
import com.squareup.picasso.Callback
import payment.PaymentType
import payment.expandable.PayTypeExpandableItem
import payment.expandable.PaymentPromotionView

/**
 * Helper class that handles adding payment/shipping/section-title rows to a LinearLayout.
 */
class PayTypeRenderer(
    private val mLinear: LinearLayout,
    val mContext: Context,
    private val mStrategy: DeliveryPaymentStrategy
) {

    /**
     * Declared nullable, so the inflate-based add methods silently add nothing when it is null;
     * addOnlineWallet, addHeader and addDivider build their views without it.
     */
    internal val inflater: LayoutInflater? = LayoutInflater.from(mContext)

    /** The rows an earlier bind left in the layout (DeliveryPaymentView binds again on each attach). */
    private var staleRowCount = mLinear.childCount

    /**
     * Removes the rows an earlier bind left, once; the rows this renderer added stay, so a second
     * section's clear() keeps the first section's rows.
     */
    fun clear() {
        // Removes children from index 0, and the add methods always append at the end, so with 3
        // old children and 2 new rows this removes indices 0 to 2 and keeps the 2 new rows.
        mLinear.removeViews(0, staleRowCount)
        // Zeroing the count makes any later call remove nothing, so calling clear() twice cannot
        // eat rows this renderer added.
        staleRowCount = 0
    }

    init {
        // Animates size changes of rows, such as expand and collapse, as well as additions and
        // removals; the layout must already carry a LayoutTransition, or this dereference fails at
        // construction.
        mLinear.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    @VisibleForTesting
    fun addDivider() {
        // A full-width ImageView whose background drawable draws the separator line.
        val divider = ImageView(mContext)
        divider.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        divider.setBackgroundResource(DrawableIds.line_listview_common)
        mLinear.addView(divider)
    }

    fun addPayType(iconResId: Int, title: String?, paymentType: PaymentType, paymentSettingsList: List<ShopPayTypeDisplaySettingDetail>, imageUrl: String?) {
        if (inflater != null) {
            val itemView = inflater.inflate(LayoutIds.product_deliverypayment_payment, mLinear, false)
            val titleText = itemView.findViewById<TextView>(ViewIds.paymentTitle)
            val iconImage = itemView.findViewById<ImageView>(ViewIds.paymentImage)
            val promotionTag = itemView.findViewById<TextView>(ViewIds.paymentPromotionTag)
            val promotionMessage = itemView.findViewById<TextView>(ViewIds.paymentPromotionMessage)

            // With no URL the bundled icon is shown directly; otherwise ImageLoader loads the URL
            // and is also given iconResId, with a callback that ignores both outcomes.
            if (imageUrl == null) {
                iconImage.setImageResource(iconResId)
            } else {
                ImageLoader.getInstance(mContext).loadWithCallback(imageUrl, iconImage, iconResId, PicassoErrorCallback())
            }

            // Stays empty for a null or empty title, and also when the replacement throws, since
            // the catch leaves the empty value rather than the raw title.
            var localizedTitle = ""
            if (title != null && title.isNotEmpty()) {
                try {
                    // The pattern matches a NT$, RM or HK$ prefix, an optional space and an amount
                    // ending in a digit: "NT$ 1,200" matches whole, while in "RM5." only "RM5"
                    // matches and the trailing dot stays.
                    localizedTitle = PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(title, ReplacementConstants.REPLACEMENT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            titleText.text = localizedTitle

            // If several settings map to the same PaymentType, only the first is used.
            val detail = paymentSettingsList.firstOrNull { setting ->
                paymentType == PaymentType.from(setting.payTypeDef)
            }

            // An end time equal to or earlier than now hides the tag and message.
            if (detail != null && detail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
                promotionTag.visibility = View.VISIBLE
                promotionMessage.visibility = View.VISIBLE
                bindPromoTag(promotionTag, promotionMessage, detail.displayText, detail.colorCode, detail.linkUrl)
            } else {
                promotionTag.visibility = View.GONE
                promotionMessage.visibility = View.GONE
            }

            // Inflated with attachToRoot false so the parent's layout params apply, but the row
            // only joins the list here.
            mLinear.addView(itemView)
        }
    }

    fun addOnlineWallet(@DrawableRes iconResId: Int, title: String, payProfileType: PayProfileType?, paySettingDetail: ShopPayTypeDisplaySettingDetail?) {
        // Built in code, so this row is added even when inflater is null.
        val itemView = PaymentPromotionView(mContext, null, 0)
        itemView.icon.setImageResource(iconResId)
        itemView.title.text = title

        // The description line is shown only when a description exists; an empty description
        // leaves the line visible with empty text.
        payProfileType?.let { type ->
            type.description?.let { description ->
                itemView.descriptionText.visibility = View.VISIBLE
                var localizedDesc = ""
                if (description.isNotEmpty()) {
                    try {
                        localizedDesc = PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(description, ReplacementConstants.REPLACEMENT)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                itemView.descriptionText.text = localizedDesc
            }
        }

        val expandableContent = itemView.expandableContent
        expandableContent.setText(PaymentPromotionView.PaymentLinkifier.linkify(
              expandableContent.context, payProfileType?.declaration ?: ""))
        // Needed so the links produced by the linkifier react to taps.
        expandableContent.movementMethod = LinkMovementMethod.getInstance()

        // A null detail and an expired detail both end in hidePromotion.
        paySettingDetail?.let { detail ->
            if (detail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
                itemView.showPromotion(detail.colorCode, detail.linkUrl, detail.displayText)
            } else {
                itemView.hidePromotion()
            }
        } ?: itemView.hidePromotion()

        itemView.setIsExpandable(true)
        // Tapping this row collapses every other PayTypeExpandableItem already in mLinear.
        itemView.setOnClickListener { onViewClick(itemView) }

        mLinear.addView(itemView)
    }

    /**
     * shippingSettingsList is a single detail; null hides the promotion tag and message.
     */
    fun addShipping(shippingName: String?, @DrawableRes iconResId: Int, shippingSettingsList: ShopShippingTypeDisplaySettingDetail?) {
        if (inflater != null) {
            val itemView = inflater.inflate(LayoutIds.product_deliverypayment_shipping, mLinear, false)
            // The layout's root must be a ConstraintLayout, or this cast throws.
            val binding = ImageTextBinding2.bind(itemView as ConstraintLayout)
            var localizedName = ""
            if (shippingName != null && shippingName.isNotEmpty()) {
                try {
                    localizedName = PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(shippingName, ReplacementConstants.REPLACEMENT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            binding.paymentTitle.text = localizedName
            binding.paymentImage.setImageResource(iconResId)

            shippingSettingsList?.let { detail ->
                if (detail.displayEndDateTime.timeLong > System.currentTimeMillis()) {
                    binding.paymentPromotionTag.visibility = View.VISIBLE
                    binding.paymentPromotionMessage.visibility = View.VISIBLE
                    // The link is always null here, so shipping promotions get neither the arrow
                    // icon nor a click target.
                    bindPromoTag(binding.paymentPromotionTag, binding.paymentPromotionMessage, detail.displayText, detail.colorCode, null)
                } else {
                    binding.paymentPromotionTag.visibility = View.GONE
                    binding.paymentPromotionMessage.visibility = View.GONE
                }
            } ?: run {
                binding.paymentPromotionTag.visibility = View.GONE
                binding.paymentPromotionMessage.visibility = View.GONE
            }

            mLinear.addView(itemView)
        }
    }

    fun addShippingWithId(@DrawableRes iconResId: Int, title: String?, index: Int, isFreeShippingEnabled: Boolean) {
        if (inflater != null) {
            val itemView = inflater.inflate(LayoutIds.product_deliverypayment_shipping_oversea, mLinear, false)
            // The row index and free-shipping flag travel to PaymentClickListener, which opens a
            // web page on tap; this row has no promotion.
            itemView.setOnClickListener(PaymentClickListener(index, isFreeShippingEnabled, this))
            val titleText = itemView.findViewById<TextView>(ViewIds.paymentTitle)
            var localizedTitle = ""
            if (title != null && title.isNotEmpty()) {
                try {
                    localizedTitle = PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(title, ReplacementConstants.REPLACEMENT)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            titleText.text = localizedTitle
            val iconImage = itemView.findViewById<ImageView>(ViewIds.paymentImage)
            iconImage.setImageResource(iconResId)
            mLinear.addView(itemView)
        }
    }

    @VisibleForTesting
    fun addHeader(@StringRes sectionTitleResId: Int) {
        // Header built in code: 11sp text in the tag color, vertically centred and left-aligned,
        // with 16dp left, 8dp top and bottom and no right padding.
        val sectionWrapper = RelativeLayout(mContext)
        sectionWrapper.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        sectionWrapper.setBackgroundColor(Color.WHITE)
        val title = TextView(mContext)
        val textLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        title.layoutParams = textLayoutParams
        title.text = mContext.getString(sectionTitleResId)
        title.textSize = 11f
        title.setTextColor(mContext.getColor(ColorResources.pay_and_deliver_tag))
        title.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        sectionWrapper.addView(title)
        // The dp values are converted with AppContextHolder.context, not mContext.
        sectionWrapper.setPadding(DimenUtils.dpToPx(AppContextHolder.context, 16f),
            DimenUtils.dpToPx(AppContextHolder.context, 8f),
            0,
            DimenUtils.dpToPx(AppContextHolder.context, 8f))
        mLinear.addView(sectionWrapper)
    }

    fun onViewClick(newVisibleChild: View) {
        // Only PayTypeExpandableItem children are touched; the given view keeps its state and all
        // other rows are skipped.
        for (i in 0 until mLinear.childCount) {
            val child = mLinear.getChildAt(i)
            if (child is PayTypeExpandableItem) {
                if (child != newVisibleChild) {
                    child.collapse()
                }
            }
        }
    }

    /**
     * displayText[0] fills the tag and displayText[1] the message. With one entry only the tag is
     * set, leaving the message text as the layout had it; with none neither text changes.
     */
    fun bindPromoTag(promoTag: TextView, promoMsg: TextView, displayText: List<String>, color: String?, goto: String?) {
        if (displayText.size >= 2) {
            promoTag.text = displayText[0]
            promoMsg.text = displayText[1]

            // If goto is null or empty, don't set link.
            if (goto != null && !goto.isEmpty()) {
                // The arrow glyph is a string rendered with an icon font loaded from assets on
                // each call.
                val iconLink = mContext.getString(StringIds.icon_common_right)
                val borderFont = Typeface.createFromAsset(mContext.assets, "fonts/iconEditor.ttf")
                val spannableLink = SpannableStringBuilder(iconLink)
                val lineHeight = promoMsg.lineHeight
                // The span receives the message's line height, so the glyph is sized against the
                // message line it is appended to.
                spannableLink.setSpan(AlignedTypefaceSpan(iconLink, borderFont, lineHeight), 0, iconLink.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                // Appended after the message text, so the arrow follows the message.
                promoMsg.append(spannableLink)
                promoMsg.setOnClickListener(
                    CouponMenuClickListener(1, this, goto))
            }
        } else if (displayText.size >= 1) {
            promoTag.text = displayText[0]
        }

        // A null or invalid color keeps the layout's colors, and Color.parseColor is reached only
        // after this check.
        if (StaticThemeColors.isValidHexColor(color)) {
            promoTag.setBackgroundColor(Color.parseColor(color))
            promoMsg.setTextColor(Color.parseColor(color))
        }
    }

    /**
     * A row of the list was tapped (clicks.ClickDispatcher kind 2): it becomes the chosen one and
     * every other row of [mLinear] is cleared.
     */
    fun select(view: View) {
        // Sets selected on every child: true only for the identical view, so a view that is not a
        // child leaves every row unselected.
        for (i in 0 until mLinear.childCount) {
            val row = mLinear.getChildAt(i)
            row.isSelected = row == view
        }
    }

    /**
     * Both callback methods are empty, so the outcome of an image load changes nothing here.
     */
    private class PicassoErrorCallback : Callback {

        override fun onSuccess() {
            // do nothing
        }

        override fun onError(e: Exception) {
            // do nothing
        }
    }

    companion object {

        /**
         * Linear scan returning the first case-insensitive match on payTypeDef; an empty list or
         * no match gives null.
         */
        fun findPayTypeDetail(payTypeDef: String, payTypeDetailList: List<ShopPayTypeDisplaySettingDetail>): ShopPayTypeDisplaySettingDetail? {
            for (detail in payTypeDetailList) {
                if (StringUtils.equalsIgnoreCase(payTypeDef, detail.payTypeDef, true)) {
                    return detail
                }
            }
            return null
        }

        /**
         * Same first-match, case-insensitive scan over payProfileTypeDef, with null when nothing
         * matches.
         */
        fun findPayProfileType(payProfileTypeDef: String, payProfileTypes: List<PayProfileType>): PayProfileType? {
            for (payProfileType in payProfileTypes) {
                if (StringUtils.equalsIgnoreCase(payProfileTypeDef,
                        payProfileType.payProfileTypeDef, true)) {
                    return payProfileType
                }
            }

            return null
        }
    }
}
