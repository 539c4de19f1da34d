/*
 * Shipping row with no content of its own: binding and listener setup both do nothing, so it shows
 * no option data and reports no taps.
 */
package shipping.radio

import android.content.Context
import android.util.AttributeSet
import checkout.payment.FilterItem
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail

class DefaultShippingOptionView constructor(context: Context?, attrs: AttributeSet?, defStyle: Int = 0) :
    BaseRadioLayout(context, attrs, defStyle) {

    override fun bindData(
        position: Int,
        wrapper: FilterItem,
        shopShippingTypeDisplaySettingsDetails: List<ShopShippingTypeDisplaySettingDetail>?,
        integratedShippingInfoCouponArrangeExpEnable: Boolean
    ) {
    }

    override fun setOnCheckRadioClickListener(listener: DeliveryTypeListener?) {}
}
