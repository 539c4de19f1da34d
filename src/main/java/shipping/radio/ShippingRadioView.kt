/*
 * Renders one shipping option as a selectable row: its fee, its display name and icon, its coupon
 * and promotion tags, one description line per selected delivery type, and an "other option" link.
 * bindData drives each bind. It clears the dynamic containers, sets the checked state, then calls
 * the fee, name, tag and description helpers in turn. The row's isSelected flag is set first by
 * setRadioCheckState and later read by addDeliveryDescription to colour the pickup-date tag, so
 * that order must hold. Clicks are sent to the DeliveryTypeListener with the position stored in
 * holder.
 */
package shipping.radio

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resource.StringResources
import app.resources.ColorRes2
import app.resources.StringIds
import app.settings.ShopNameHolder
import shipping.RetailStoreMode
import app.shoppingcart.service.DrawableIds
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import app.shoppingcart.service.StringResourceIds
import app.text.span.ImageSpanWithOffset
import app.text.span.RoundedTagSpan
import app.text.span.appendWithSpans
import app.theme.ColorThemeManager
import app.theme.DimensionUtils
import app.theme.StaticThemeColors
import app.theme.TextIconUtils
import app.date.DateFormatHelper
import tint.ViewStyler
import app.util.StringUtils
import app.util.findViewByView
import checkout.payment.FilterItem
import com.torlanix.data.model.shoppingcart.v4.DeliveryType
import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.data.model.shoppingcart.v4.PayShippingPromotion
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListType
import v4.PriceFormatter
import java.math.BigDecimal

/**
 * Inflates its own layout in init and looks up child views lazily, so it can be built from a
 * Context alone and rebound with bindData.
 */
class ShippingRadioView(context: Context) : BaseRadioLayout(context, null, 0) {

    /**
     * Read only when a click happens, so a listener set after bindData still receives later
     * clicks.
     */
    var checkRadioClickListener: DeliveryTypeListener? = null
    /**
     * Holds the row position written on each bind; the click lambdas read it at click time rather
     * than capturing the bound value.
     */
    val holder = RadioHolder(this)
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Each Lazy lookup runs on its first .value access, which comes after init has inflated the
     * layout into this view.
     */
    private val radioBtn: Lazy<RadioButton> = findViewByView(IdRes2.shipping_radio_btn, this)
    private val displayName: Lazy<TextView> = findViewByView(IdRes2.shipping_radio_displayname, this)
    private val icon: Lazy<ImageView> = findViewByView(IdRes2.shipping_radio_icon, this)
    private val otherOption: Lazy<TextView> = findViewByView(IdRes2.shipping_radio_other_option, this)
    private val shippingDes: Lazy<LinearLayout> = findViewByView(IdRes2.shipping_radio_description, this)
    private val shippingRadioTagLayout: Lazy<LinearLayout> = findViewByView(IdRes2.shipping_radio_tag_layout, this)
    private val storePickUp: Lazy<TextView> = findViewByView(IdRes2.shipping_radio_store_pickup, this)
    private val totalFee: Lazy<TextView> = findViewByView(IdRes2.shipping_radio_totalfee, this)
    private val originalFee: Lazy<TextView> = findViewByView(IdRes2.shipping_radio_original_fee, this)
    private val discountHint: Lazy<TextView> = findViewByView(IdRes2.shipping_radio_discount_hint, this)
    private val recommendTag: Lazy<TextView> = findViewByView(IdRes2.shipping_radio_recommend_tag, this)

    init {
        // Attaches the layout directly to this view, so every later findViewByView lookup searches
        // the inflated children.
        inflater.inflate(LayoutIds.shipping_radio_layout, this, true)

        gravity = Gravity.CENTER_VERTICAL
    }

    override fun setOnCheckRadioClickListener(listener: DeliveryTypeListener?) {
        checkRadioClickListener = listener
    }

    fun setRadioCheckState(isChecked: Boolean) {
        // With the radio button not clickable, taps are not consumed by it and reach the row's own
        // click listener set in bindData.
        radioBtn.value.isClickable = false
        radioBtn.value.isChecked = isChecked
        // The row's selected flag mirrors the check state and is read later by
        // addDeliveryDescription for the pickup-date tag colours.
        isSelected = isChecked
    }

    override fun bindData(
        pos: Int,
        shippingTypeWrapper: FilterItem,
        shippingTypeTagList: List<ShopShippingTypeDisplaySettingDetail>?,
        integratedShippingInfoCouponArrangeExpEnable: Boolean
    ) {
        // Stored before anything else so the click listeners registered at the end report the
        // current position.
        holder.position = pos
        // Description rows and tags are only ever appended, so both containers are emptied first;
        // otherwise rows from an earlier bind would pile up.
        shippingDes.value.removeAllViews()
        shippingRadioTagLayout.value.removeAllViews()
        storePickUp.value.visibility = View.GONE
        setRadioCheckState(shippingTypeWrapper.isChecked)

        val shopShippingTypeInfo = shippingTypeWrapper.shippingType
        // The recommend badge is hidden whenever the integrated-coupon flag is on, even for
        // recommended options.
        setRecommendTag(!integratedShippingInfoCouponArrangeExpEnable && shopShippingTypeInfo?.isRecommand == true)

        val deliveryTypeList = shopShippingTypeInfo.deliveryTypeList
        // True when a selected delivery type has the combined-fee flag; in that case the
        // strike-through original fee is not shown.
        val isOneTimeShipping = deliveryTypeList
            .find { it.isSelected == true && it.enabledCombineTelriNexFee == true } != null
        if (null != shopShippingTypeInfo.totalFee && shopShippingTypeInfo.totalFee?.toDouble() != shopShippingTypeInfo.fee?.toDouble() && !isOneTimeShipping) {
            setFeeWithOriginal(
                shippingTypeWrapper.isChecked,
                shopShippingTypeInfo.totalFee ?: BigDecimal.ZERO,
                shopShippingTypeInfo.fee ?: BigDecimal.ZERO
            )
        } else {
            setTotalFee(shippingTypeWrapper.isChecked, shopShippingTypeInfo.totalFee ?: BigDecimal.ZERO)
        }

        // The mode derived here selects the display name, the coupon rule, the other-option rule
        // and the description layout further down.
        val retailStoreMode = RetailStoreMode.from(shopShippingTypeInfo.shippingProfileTypeDef)
        val name = shopShippingTypeInfo.name.orEmpty()
        when (retailStoreMode) {
            RetailStoreMode.LocationPickup -> setupStorePickup(
                name,
                shippingTypeWrapper.isChecked,
                if (shippingTypeWrapper.isDomestic) {
                    ShoppingCartStoreListType.Domestic
                } else {
                    ShoppingCartStoreListType.Abroad
                }
            )

            RetailStoreMode.Oversea -> setupProfileDisplay(
                deliveryTypeList.firstOrNull()?.typeName.orEmpty(),
                shippingTypeWrapper.isChecked,
                retailStoreMode
            )

            // Unknown mode leaves the display name untouched.
            RetailStoreMode.Unknown -> Unit
            RetailStoreMode.RetailStorePickup -> setRetailStorePickupDisplayName(shippingTypeWrapper.isChecked)
            RetailStoreMode.RetailStoreDelivery -> setRetailStoreDeliveryDisplayName(shippingTypeWrapper.isChecked)
            RetailStoreMode.DigitalDelivery -> setDigitalDeliveryDisplayName(shippingTypeWrapper.isChecked)
            else -> setupProfileDisplay(name, shippingTypeWrapper.isChecked, retailStoreMode)
        }

        // shipping coupon tag when a (selected) delivery type carries a shipping coupon
        val couponDetail = shippingTypeWrapper.couponDetail
        // Overseas options show the coupon tag if any delivery type has a non-zero coupon id;
        // other modes require that type to also be selected. The tag also needs couponDetail to be
        // present.
        val shippingCoupon = if (retailStoreMode == RetailStoreMode.Oversea) {
            deliveryTypeList.any { it.shippingCouponSlaveId != 0L }
        } else {
            deliveryTypeList.any { it.shippingCouponSlaveId != 0L && it.isSelected == true }
        }
        if (shippingCoupon && couponDetail != null) {
            addShippingCouponTag(couponDetail.ticketDisplayText.orEmpty())
        }

        val shippingTypeId = deliveryTypeList.mapNotNull { it.id }
        // Walks the delivery type ids in list order and takes the first display setting whose
        // shopShippingTypeId matches one of them.
        val displayDetailTag = shippingTypeTagList?.let { tagList ->
            shippingTypeId.firstNotNullOfOrNull { id -> tagList.find { it.shopShippingTypeId == id } }
        }
        displayDetailTag?.let {
            // The tag is shown only while its display end time is still in the future.
            if (displayDetailTag.displayEndDateTime.timeLong > DateFormatHelper.getCurrentTimeMillis().toLong()) {
                val dspTextArray = displayDetailTag.displayText
                // Zero entries give an empty tag and message, one entry gives only the tag text,
                // and two or more use the first two entries, ignoring the rest.
                val (text, msg) = when (dspTextArray.size) {
                    0 -> kotlin.Pair("", "")
                    1 -> kotlin.Pair(dspTextArray[0], "")
                    else -> kotlin.Pair(dspTextArray[0], dspTextArray[1])
                }
                addPromotionTag(
                    promoteTag = text,
                    promoteTagBackgroundColor = it.colorCode,
                    promoteMsg = msg,
                )
            }
        }

        // Each pay-shipping promotion becomes its own tag row, added after any coupon and
        // display-setting tags.
        shopShippingTypeInfo.payShippingPromotionList?.forEach { item ->
            addPayShippingPromotion(item)
        }

        val temperatureNormalDeliveryTypes = ArrayList<DeliveryType>()
        val temperatureCoolerDeliveryTypes = ArrayList<DeliveryType>()
        val temperatureFreezerDeliveryTypes = ArrayList<DeliveryType>()
        // Delivery types whose temperature value is not one of the three matched strings go into
        // no group, so they are left out of the else-branch descriptions below.
        for (shopShippingType in deliveryTypeList) {
            when (shopShippingType.temperatureTypeDef) {
                "Normal" -> {
                    temperatureNormalDeliveryTypes.add(shopShippingType)
                }

                "Refrigerator" -> {
                    temperatureCoolerDeliveryTypes.add(shopShippingType)
                }

                "Freezer" -> {
                    temperatureFreezerDeliveryTypes.add(shopShippingType)
                }
            }
        }

        // Concatenation fixes the description order: normal first, then refrigerator, then
        // freezer.
        val deliveryTypes = ArrayList<DeliveryType>()
        deliveryTypes.addAll(temperatureNormalDeliveryTypes)
        deliveryTypes.addAll(temperatureCoolerDeliveryTypes)
        deliveryTypes.addAll(temperatureFreezerDeliveryTypes)
        val hasOtherOption =
            if ((temperatureNormalDeliveryTypes.size > 1 || temperatureCoolerDeliveryTypes.size > 1 || temperatureFreezerDeliveryTypes.size > 1) && retailStoreMode != RetailStoreMode.RetailStoreDelivery) {
                true
            } else {
                false
            }
        setOtherOption(hasOtherOption)

        when (retailStoreMode) {
            RetailStoreMode.Oversea -> {
                // The overseas branch reads index 0 directly, so it requires a non-empty delivery
                // type list.
                val shippingWeightProfile = ShippingWeightProfile(
                    deliveryTypeList[0].id ?: -1,
                    true,
                    true
                )
                val deliveryDescription = deliveryTypeList[0].description
                var fee = ""
                val canBookingPickupDate = deliveryTypeList[0].canBookingPickupDate()
                if (deliveryDescription.isNotEmpty()) {
                    fee = try {
                        // Matches a currency prefix followed by an optional space and a number
                        // ending in a digit, such as "NT$1,200" inside "Fee NT$1,200". Each match
                        // is replaced by what PriceMatchTransform returns; any exception leaves
                        // fee empty.
                        val r = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")
                        r.replace(
                            deliveryDescription,
                            PriceFormatter.Companion.PriceMatchTransform
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                }
                // The overseas label is always present, so this row is always added; the
                // transformed description is appended in parentheses only when it is non-empty.
                var description = context.getString(StringResources.shoppingcart_shipping_oversea)
                description += if (deliveryDescription.isNotEmpty()) {
                    context.getString(
                        StringResourceIds.shoppingcart_text_with_parentheses, fee
                    )
                } else {
                    fee
                }
                addDeliveryDescription(description, canBookingPickupDate, shippingWeightProfile)
            }
            RetailStoreMode.DeliveryDate,
            RetailStoreMode.DeliveryDateTime -> {
                // Only the first selected type is described, using its transformed description
                // alone without the type name; no pickup-date tag or weight info icon is
                // requested.
                val currentTypeDeliveryType = deliveryTypeList.find { it.isSelected == true }
                currentTypeDeliveryType?.let { type ->
                    val description = type.description
                    var fee = ""
                    val canBookingPickupDate = false
                    if (description.isNotEmpty()) {
                        fee = try {
                            val r = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")
                            r.replace(
                                description,
                                PriceFormatter.Companion.PriceMatchTransform
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                    }
                    val shippingWeightProfile = ShippingWeightProfile(-1, false, false)
                    val weightProfileDescription = ""
                    addDeliveryDescription(
                        description = fee + weightProfileDescription,
                        canBookPickupDate = canBookingPickupDate,
                        shippingWeightProfile = shippingWeightProfile
                    )
                }
            }
            else -> {
                // Each selected delivery type gets its own row in temperature order, so several
                // selected types produce several rows.
                for (shopShippingType in deliveryTypes) {
                    if (shopShippingType.isSelected == true) {
                        val isWeightBilling =
                            shopShippingType.originalFeeTypeDef == FeeTypeDef.WeightBilling.value
                        val shippingWeightProfile =
                            ShippingWeightProfile(shopShippingType.id ?: -1, isWeightBilling, false)
                        val deliveryWording = shopShippingType.typeName
                        val deliveryDescription = shopShippingType.description
                        var fee = ""
                        val canBookingPickupDate = shopShippingType.canBookingPickupDate()
                        if (deliveryDescription.isNotEmpty()) {
                            fee = try {
                                val r = Regex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])")
                                r.replace(
                                    deliveryDescription,
                                    PriceFormatter.Companion.PriceMatchTransform
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                        }
                        // Example: typeName "Home" with description "NT$80" gives "Home" plus the
                        // parentheses string wrapping the transformed price; an empty description
                        // gives just "Home".
                        val weightProfileDescription = if (deliveryDescription.isNotEmpty()) {
                            context.getString(
                                StringResourceIds.shoppingcart_text_with_parentheses, fee
                            )
                        } else {
                            fee
                        }
                        addDeliveryDescription(
                            description = deliveryWording + weightProfileDescription,
                            canBookPickupDate = canBookingPickupDate,
                            shippingWeightProfile = shippingWeightProfile
                        )
                    }
                }
            }
        }

        // The other-option link reports with false and the whole row reports with true; both pass
        // the wrapper from this bind.
        otherOption.value.setOnClickListener {
            checkRadioClickListener?.onItemCheck(holder.position, shippingTypeWrapper, false)
        }
        setOnClickListener {
            checkRadioClickListener?.onItemCheck(holder.position, shippingTypeWrapper, true)
        }
    }

    fun setOtherOption(isVisible: Boolean) {
        if (isVisible) {
            otherOption.value.visibility = View.VISIBLE
        } else {
            otherOption.value.visibility = View.GONE
        }
    }

    fun setDigitalDeliveryDisplayName(isChecked: Boolean) {
        // Passes an empty name, so the row always shows the DigitalDelivery mode's wording.
        val wording = fallbackWording("", RetailStoreMode.DigitalDelivery)
        displayName.value.text = boldIfNeeded(wording, isChecked)
    }

    fun setRetailStorePickupDisplayName(isChecked: Boolean) {
        // The shop name is formatted into the pickup string; a null shop name becomes an empty
        // argument.
        val content = context.getString(
            StringResourceIds.shoppingcart_delivery_retail_store_pickup_store_name,
            ShopNameHolder.shopName ?: ""
        )
        displayName.value.text = boldIfNeeded(content, isChecked)
    }

    fun setRetailStoreDeliveryDisplayName(isChecked: Boolean) {
        // Passes an empty name, so the RetailStoreDelivery mode's wording is always used.
        val wording = fallbackWording("", RetailStoreMode.RetailStoreDelivery)
        displayName.value.text = boldIfNeeded(wording, isChecked)
    }

    private fun addDeliveryDescription(
        description: String,
        canBookPickupDate: Boolean,
        shippingWeightProfile: ShippingWeightProfile
    ) {
        // Inflated without a parent, so the item's root layout attributes are not applied when it
        // is added to the container below.
        val item = inflater.inflate(LayoutIds.shoppingcart_delivery_temperature_item, null)
        val deliveryDescription: TextView = item.findViewById(IdRes2.shipping_delivery_description)
        // Pickup-date tag text/background color
        // selected: black20/regularYellow
        // not selected: black735/black94
        val spannableStringBuilder: SpannableStringBuilder
        // When a pickup date can be booked, the tag text is put in front of the description and
        // only that prefix gets the rounded tag span.
        if (canBookPickupDate) {
            // isSelected was set by setRadioCheckState earlier in bindData, so selected rows get
            // the yellow tag and others the grey one.
            val textColorId = if (isSelected) ColorRes2.cms_color_black_20 else ColorRes2.cms_color_black_735
            val bgColorId = if (isSelected) ColorRes2.cms_color_regularYellow else ColorRes2.cms_color_black_94
            val spannableString = context.getString(StringResourceIds.shoppingcart_can_book_pickup_date)
            spannableStringBuilder = SpannableStringBuilder(spannableString + description)
            spannableStringBuilder.setSpan(
                RoundedTagSpan(
                    Paint.Style.FILL_AND_STROKE,
                    ContextCompat.getColor(context, textColorId),
                    ContextCompat.getColor(context, bgColorId),
                    DimensionUtils.dpToPx(10f, context.resources.displayMetrics),
                    DimensionUtils.dpToPx(5f, context.resources.displayMetrics),
                    DimensionUtils.dpToPx(2f, context.resources.displayMetrics)
                ),
                0,
                spannableString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableStringBuilder = SpannableStringBuilder(description)
        }

        if (shippingWeightProfile.isWeightBilling) {
            // The three spaces separate the text from the info icon; the placeholder word "icon"
            // that follows carries the image span.
            spannableStringBuilder.append("   ") // appending gap for icon image span
            val imageSpanWithOffset = ImageSpanWithOffset(
                TextIconUtils.createIconStateDrawable(
                    context,
                    StringIds.icon_info_outline,
                    size = 11f,
                    colori = ContextCompat.getColor(context, ColorRes2.cms_color_black)
                ).apply {
                    // Bounds are set to the drawable's intrinsic size, because an image span draws
                    // nothing useful without bounds.
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                },
                0f
            )
            spannableStringBuilder.appendWithSpans("icon", imageSpanWithOffset)
            // Only weight-billed descriptions are clickable; the click hands the profile to the
            // listener.
            deliveryDescription.setOnClickListener {
                checkRadioClickListener?.onClickWeightCharge(shippingWeightProfile)
            }
        }
        deliveryDescription.text = spannableStringBuilder

        // The pickup prefix and icon alone do not cause a row to be added; an empty description
        // means nothing is added.
        if (description.isNotEmpty()) {
            shippingDes.value.addView(item)
        }
    }

    /**
     * Returns the mode's wording when StringUtils.isEmpty reports the name as empty, otherwise the
     * name itself.
     */
    private fun fallbackWording(name: String?, profileDef: RetailStoreMode): String {
        return if (StringUtils.isEmpty(name)) {
            profileDef.getWording(context)
        } else {
            name ?: ""
        }
    }

    fun setupStorePickup(name: String?, isChecked: Boolean, storeListType: ShoppingCartStoreListType) {
        // Shows the store-list button and wires it to report which store list, domestic or abroad,
        // to open.
        storePickUp.value.visibility = View.VISIBLE
        storePickUp.value.text = context.getString(StringResourceIds.shoppingcart_store_list)
        storePickUp.value.setOnClickListener {
            checkRadioClickListener?.onShowStoreList(storeListType)
        }

        val content = fallbackWording(name, RetailStoreMode.LocationPickup)
        displayName.value.text = boldIfNeeded(content, isChecked)
    }

    fun setupProfileDisplay(name: String?, isChecked: Boolean, profileDef: RetailStoreMode) {
        val content = fallbackWording(name, profileDef)
        // The content description is always the mode's wording, even when the visible text is the
        // option's own name.
        displayName.value.contentDescription = profileDef.getWording(context)
        val text = boldIfNeeded(content, isChecked)
        // The icon is made visible only when the mode defines one; otherwise its visibility is
        // left as it was.
        profileDef.shoppingCartIconId?.let {
            icon.value.visibility = View.VISIBLE
            icon.value.setImageResource(it)
        }
        displayName.value.text = text
    }

    fun addPayShippingPromotion(payShippingPromotion: PayShippingPromotion) {
        val tagLayout = inflater.inflate(LayoutIds.checkoutanddelivery_radio_tag_layout, null)
        val textView = tagLayout.findViewById<TextView>(IdRes2.radio_tag_text)
        val msgView = tagLayout.findViewById<TextView>(IdRes2.radio_tag_msg_text)
        // The promotion title is limited to one line, unlike addPromotionTag, which allows two.
        msgView.maxLines = 1

        val textValue = payShippingPromotion.tag?.text ?: ""
        val textColorValue = payShippingPromotion.tag?.color ?: ""
        val backgroundColorValue = payShippingPromotion.tag?.backgroundColor ?: ""

        textView.text = textValue
        // Each colour is applied only if it passes the hex check, because Color.parseColor throws
        // on strings it cannot parse. Missing tag or title parts default to empty strings and fail
        // the check.
        if (StaticThemeColors.isValidHexColor(textColorValue)) {
            textView.setTextColor(Color.parseColor(textColorValue))
        }
        if (StaticThemeColors.isValidHexColor(backgroundColorValue)) {
            // Tints the tag view's existing background instead of replacing it, using the same
            // colour for both tint arguments.
            val background = ViewStyler.getTintDrawable(
                textView.background,
                Color.parseColor(backgroundColorValue),
                Color.parseColor(backgroundColorValue)
            )
            textView.background = background
        }

        val itemTextValue = payShippingPromotion.title?.text ?: ""
        val itemTextColorValue = payShippingPromotion.title?.color ?: ""
        val itemBackgroundColorValue = payShippingPromotion.title?.backgroundColor ?: ""

        msgView.text = itemTextValue
        if (StaticThemeColors.isValidHexColor(itemTextColorValue)) {
            msgView.setTextColor(Color.parseColor(itemTextColorValue))
        }
        if (StaticThemeColors.isValidHexColor(itemBackgroundColorValue)) {
            msgView.setBackgroundColor(Color.parseColor(itemBackgroundColorValue))
        }

        shippingRadioTagLayout.value.addView(tagLayout)
    }

    fun addShippingCouponTag(couponText: String) {
        val tagLayout = inflater.inflate(LayoutIds.checkoutanddelivery_radio_tag_layout, null)
        val textView = tagLayout.findViewById<TextView>(IdRes2.radio_tag_text)
        val msgView = tagLayout.findViewById<TextView>(IdRes2.radio_tag_msg_text)

        msgView.text = couponText
        // The tag label is a fixed string and the message is the coupon's display text, both in
        // regular blue.
        textView.text = context.getString(StringResourceIds.shopping_cart_shipping_radio_shipping_coupon_tag)

        val color = ContextCompat.getColor(context, ColorRes2.cms_color_regularBlue)
        textView.background = ViewStyler.getTintDrawableRes(DrawableIds.shipping_bg_radio_is_lowest, color, color)
        msgView.setTextColor(color)
        shippingRadioTagLayout.value.addView(tagLayout)
    }

    fun addPromotionTag(promoteTag: String, promoteTagBackgroundColor: String, promoteMsg: String) {
        val tagLayout = inflater.inflate(LayoutIds.checkoutanddelivery_radio_tag_layout, null)
        val textView = tagLayout.findViewById<TextView>(IdRes2.radio_tag_text)
        val msgView = tagLayout.findViewById<TextView>(IdRes2.radio_tag_msg_text)
        // Up to two lines of promotion message are allowed.
        msgView.maxLines = 2
        textView.text = promoteTag
        msgView.text = promoteMsg
        // One colour is used for both the tag background and the message text; an invalid hex
        // string leaves the layout's default styling.
        if (StaticThemeColors.isValidHexColor(promoteTagBackgroundColor)) {
            textView.background = ViewStyler.getTintDrawableRes(
                DrawableIds.shipping_bg_radio_is_lowest,
                Color.parseColor(promoteTagBackgroundColor),
                Color.parseColor(promoteTagBackgroundColor)
            )
            msgView.setTextColor(Color.parseColor(promoteTagBackgroundColor))
        }

        shippingRadioTagLayout.value.addView(tagLayout)
    }

    fun setRecommendTag(isVisible: Boolean) {
        if (isVisible) {
            recommendTag.value.visibility = View.VISIBLE
        } else {
            recommendTag.value.visibility = View.GONE
        }
    }

    /**
     * setTotalFee hides the discount hint and original fee, so it must run before they are made
     * visible again here.
     */
    fun setFeeWithOriginal(isChecked: Boolean, discountFee: BigDecimal, originFee: BigDecimal) {
        // discount fee
        setTotalFee(isChecked, discountFee)
        // discount hint
        discountHint.value.visibility = View.VISIBLE
        // origin fee
        originalFee.value.visibility = View.VISIBLE
        // Assigning the flag replaces any other paint flags on the view with strike-through only.
        originalFee.value.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        val f = PriceFormatter.of(originFee)
        f.isFeeFormat = true
        originalFee.value.text = f.toString()
    }

    fun setTotalFee(isChecked: Boolean, fee: BigDecimal) {
        // Zero or negative fees both show the free-shipping text instead of a price.
        totalFee.value.text = if (fee > BigDecimal.ZERO) {
            val f = PriceFormatter.of(fee)
            f.isFeeFormat = true
            f.toString()
        } else {
            context.getString(StringResourceIds.shoppingcart_free_shipping_fee)
        }
        // invisible original fee & discount hint
        discountHint.value.visibility = View.GONE
        originalFee.value.visibility = View.GONE

        // total fee color
        val dynamicColor = if (isChecked) {
            // The checked row's price colour comes from the theme manager, given regular red as
            // the base; unchecked rows use plain black.
            ColorThemeManager.getInstance().getMoneyColor(resources.getColor(ColorRes2.cms_color_regularRed, null))
        } else {
            resources.getColor(ColorRes2.cms_color_black, null)
        }
        totalFee.value.setTextColor(dynamicColor)
        discountHint.value.setTextColor(dynamicColor)
    }

    companion object {
        /**
         * A null text gives an empty result; a bold result is a SpannableString with one bold span
         * over the whole text, and otherwise the plain string is returned unchanged.
         */
        fun boldIfNeeded(text: String?, isBold: Boolean): CharSequence {
            return when {
                text == null -> ""
                isBold -> SpannableString(text).apply {
                    setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

                else -> text
            }
        }
    }
}
