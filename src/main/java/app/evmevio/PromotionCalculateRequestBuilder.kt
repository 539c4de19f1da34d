/*
 * Builds a promotion calculation request for one shop and member: addSalePage merges lines that
 * share a sale page and SKU, and buildTelreMex returns the lines with null promotion tags filled.
 */
package app.evmevio

import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateRequest
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import java.math.BigDecimal

class PromotionCalculateRequestBuilder(shopId: Int, memberId: Int) {
	val calculateRequest: PromotionEngineCalculateRequest = PromotionEngineCalculateRequest(
        shopId,
		memberId,
		ArrayList())

	fun addSalePage(
		salePageId: Int,
		saleProductSKUId: Int,
		qty: Int,
		price: BigDecimal,
		imgUrl: String,
		skuProperty: String,
		salePageTitle: String,
		salePageType: Int,
		tagId: String,
		pointsPayId: Int?,
		pointsPayInCash: BigDecimal?,
		pointsPayInPt: Int?
	) {
        // Int ids are widened to Long to match the stored lines, so adding qty 2 and then qty 3 of
        // one SKU leaves a single line with qty 5.
        val storedPage = calculateRequest.telreMex.find {
            it.salePageId == salePageId.toLong() && it.saleProductSKUId == saleProductSKUId.toLong()
        }

		val tags = if (tagId == "") null else listOf(tagId)
		if (storedPage != null) {
			// Only qty changes here; the first call's price, title and tags stay as they were.
			storedPage.qty += qty
		} else {
			calculateRequest.telreMex.add(
				PromotionEngineCalculateSalePage(price,
					qty,
					salePageId.toLong(),
					saleProductSKUId.toLong(),
					imgUrl,
					skuProperty,
					salePageTitle,
					salePageType,
					tags,
					null,
                    pointsPayId,
                    pointsPayInCash,
                    pointsPayInPt,
					null)
			)
		}
    }

	/**
	 * Sets null tag lists to listOf("") on the stored lines themselves, not on copies.
	 */
	fun buildTelreMex(): List<PromotionEngineCalculateSalePage> {
		return calculateRequest.telreMex.map { salePage ->
            salePage.salePagePromotionTags = salePage.salePagePromotionTags ?: listOf("")
			salePage
		}.toList()
	}
}
