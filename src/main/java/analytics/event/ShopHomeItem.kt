package analytics.event

import android.content.Context
import app.cart2.AddToCartType
import java.io.Serializable

/**
 * Item shown on the shop home; text getters take a Context so they can be resolved from resources.
 */
interface ShopHomeItem : Serializable {

    fun getDescription(context: Context): String

    val salePage: AddToCartType

    fun getSubtitle(context: Context): String

    fun getTitle(context: Context): String

    val isEnabled: Boolean

    val isSelected: Boolean

    companion object {
        /** The mode an add-to-cart button is put back to when its SKU sheet closes without an add: plain add-to-cart tracking. */
        val SKU_CANCEL: ShopHomeItem = TrackingInfo()
    }
}
