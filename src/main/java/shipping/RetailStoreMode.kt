package shipping

import android.content.Context
import app.resources.R
import androidx.annotation.DrawableRes
import app.resource.DrawableIds

/** The ways an order can be shipped or picked up; a shipping type's typeDef holds one of these names. */
enum class RetailStoreMode {
    Home,
    Oversea,
    LocationPickup,
    RetailStorePickup,
    RetailStoreDelivery,
    DigitalDelivery,
    DeliveryDate,
    DeliveryDateTime,
    Unknown;

    /** The mode's own name, shown where a shipping type has no name of its own; empty for [Unknown]. */
    fun getWording(context: Context): String = when (this) {
        Home -> context.getString(R.string.retail_store_mode_home)
        Oversea -> context.getString(R.string.retail_store_mode_oversea)
        LocationPickup -> context.getString(R.string.retail_store_mode_location_pickup)
        RetailStorePickup -> context.getString(R.string.retail_store_mode_retail_store_pickup)
        RetailStoreDelivery -> context.getString(R.string.retail_store_mode_retail_store_delivery)
        DigitalDelivery -> context.getString(R.string.retail_store_mode_digital_delivery)
        DeliveryDate -> context.getString(R.string.retail_store_mode_delivery_date)
        DeliveryDateTime -> context.getString(R.string.retail_store_mode_delivery_date_time)
        Unknown -> ""
    }

    /**
     * The icon of the mode's row in the product page's delivery/payment sheet (DeliveryPaymentView):
     * a store for the pickup modes, a globe for oversea shipping, a house for the others; none for [Unknown].
     */
    @get:DrawableRes
    val deliveryIconId: Int
        get() = when (this) {
            LocationPickup, RetailStorePickup -> DrawableIds.ic_store
            Oversea -> R.drawable.icon_shipping_oversea
            Unknown -> 0
            else -> R.drawable.icon_shipping_home
        }

    /** The icon before the mode's name in the checkout step's shipping rows (ShippingRadioView); null for [Unknown]. */
    @get:DrawableRes
    val shoppingCartIconId: Int?
        get() = deliveryIconId.takeIf { it != 0 }

    companion object {
        /** The mode a shipping profile's typeDef names (case ignored); [Unknown] for a missing or unknown one. */
        @JvmStatic
        fun from(typeDef: String?): RetailStoreMode = values().firstOrNull { it.name.equals(typeDef, ignoreCase = true) } ?: Unknown

        /** [from] under the name the checkout summary (SummaryLayout) calls. */
        @JvmStatic
        fun fromTypeDef(typeDef: String?): RetailStoreMode = from(typeDef)
    }
}
