/*
 * Sends sku ids as one joined string inside SkuPostRawData and returns the body from
 * getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.data.model.salepage.SkuPostRawData

object GetSellingQtyListNewContinuation {

    /**
     * Stripping spaces and brackets from the list's toString turns listOf(1, 2, 3) into "1,2,3".
     */
    suspend operator fun invoke(
        skuIds: List<Int>
    ) = ResponseUtils.getBodyOrThrow(
        WebApiClient.webApiService.getSellingQtyListNew(
            SkuPostRawData(skuIds.toString().replace("[\\s\\[\\]]".toRegex(), ""))
        )
    )
}
