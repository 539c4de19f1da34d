/*
 * Copies one shipping type entry from the sale page query and keeps nullable fields as null.
 */
package productdetail

import com.torlanix.data.model.shoppingcart.v4.FeeTypeDef
import com.torlanix.graphql.api.salePage.Android_salePageQuery

data class ShippingType(
    val id: Int?,
    val shippingProfileTypeDef: String?,
    val displayString: String?,
    val feeTypeDef: FeeTypeDef?,
) {
    /**
     * Only feeTypeDef is converted, through FeeTypeDef.from, and the other fields are copied as
     * given.
     */
    constructor(shippingTypeList: Android_salePageQuery.ShippingTypeList) : this(
        id = shippingTypeList.id,
        shippingProfileTypeDef = shippingTypeList.shippingProfileTypeDef,
        displayString = shippingTypeList.displayString,
        feeTypeDef = FeeTypeDef.from(shippingTypeList.feeTypeDef)
    )
}
