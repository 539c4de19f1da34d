/*
 * Immutable record of one catering order's display fields: ids, links, brand and image may be
 * null, but status text, dates and descriptions may not.
 */
package cms.item

import androidx.annotation.DrawableRes

data class CmsItemCateringReservationOrderData(
        val id: String?,
        val serviceType: String?,
        val state: String?,
        val stateText: String,
        val month: String,
        val day: String,
        val time: String,
        val desc1: String,
        val desc2: String,
        val storeImageLink: String?,
        val brandName: String?,
        @DrawableRes val imageRes: Int?,
        val url: String?)
