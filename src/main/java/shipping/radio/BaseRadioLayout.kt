package shipping.radio

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import checkout.payment.FilterItem
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail

/**
 * defStyle defaults to 0, so Kotlin callers may pass just context and attrs.
 */
abstract class BaseRadioLayout constructor(context: Context?, attrs: AttributeSet?, defStyle: Int = 0) :
    RelativeLayout(context, attrs, defStyle) {

    /**
     * The row's own wrapper says whether it is the chosen option; the last flag (the integrated
     * shipping info and coupon layout) hides the recommended tag.
     */
    abstract fun bindData(
        position: Int,
        wrapper: FilterItem,
        shopShippingTypeDisplaySettingsDetails: List<ShopShippingTypeDisplaySettingDetail>?,
        integratedShippingInfoCouponArrangeExpEnable: Boolean
    )

    abstract fun setOnCheckRadioClickListener(listener: DeliveryTypeListener?)
}
