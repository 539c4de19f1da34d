/*
 * Decides whether a payment type display setting starts collapsed, and holds a FeatureToggle view
 * and a mutable count.
 */
package shoppingcart.checkout

import app.caltelin.CalteLinType
import com.torlanix.data.model.shoppingcart.v4.ShopPayTypeDisplaySettingDetail

class CheckoutPaymentDisplay(val view: FeatureToggle) {
    var count = 0

    companion object {
        fun isDefaultCollapsed(detail: ShopPayTypeDisplaySettingDetail): Boolean {
            val textSource = detail.displayTextSource
            val source = CalteLinType.values().find {
                it.name.equals(textSource, ignoreCase = true)
            }
            // This is true only when defaultExpand is exactly false and displayTextSource names
            // OSM or Marketing, ignoring case. For example, false with "osm" gives true, while a
            // null defaultExpand or an unknown source gives false.
            return detail.defaultExpand == false && (source == CalteLinType.OSM || source == CalteLinType.Marketing)
        }
    }
}
