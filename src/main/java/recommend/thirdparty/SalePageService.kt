package recommend.thirdparty

import com.torlanix.data.model.salepagev2info.SalePageWrapper
import recommend.ProductInfo

/**
 * Every call returns the recommended list (empty when the provider has none for that placement).
 */
interface SalePageService {
    suspend fun loadSalePageWrapper(id: SalePageWrapper): ProductInfo
    suspend fun loadSalePageByCode(code: String): ProductInfo
    suspend fun loadSalePagesByCodes(codes: List<String>): ProductInfo
    suspend fun loadRecommendList(): ProductInfo
    suspend fun loadSalePageById(salePageId: String): ProductInfo
    suspend fun loadSalePageIds(): ProductInfo
    suspend fun loadSalePageSummaries(ids: List<String>): ProductInfo
    suspend fun saveSalePageWrapper(wrapper: SalePageWrapper): ProductInfo
}
