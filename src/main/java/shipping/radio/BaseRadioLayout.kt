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
     * isSelected marks whether this row is drawn as the chosen option.
     */
    abstract fun bind(
        position: Int,
        wrapper: FilterItem,
        shopShippingTypeDisplaySettingsDetails: List<ShopShippingTypeDisplaySettingDetail>?,
        isSelected: Boolean
    )

    abstract fun setOnCheckRadioClickListener(listener: DeliveryTypeListener?)
}
