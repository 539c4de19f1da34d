/*
 * Carries the loaded sale page data for an ecommerce event.
 */
package app.miredor

import com.torlanix.data.model.salepagev2info.SalePageWrapper

data class SendEcommerceEvent(
        val data: SalePageWrapper
)
