package recommend.thirdparty

import com.torlanix.data.model.salepagev2info.SalePageWrapper

/**
 * Every call returns Any, so callers must cast the result to the type they expect.
 */
internal interface SalePageService {
    suspend fun loadSalePageWrapper(id: SalePageWrapper): Any
    suspend fun loadSalePageByCode(code: String): Any
    suspend fun loadSalePagesByCodes(codes: List<String>): Any
    suspend fun loadRecommendList(): Any
    suspend fun loadSalePageById(salePageId: String): Any
    suspend fun loadSalePageIds(): Any
    suspend fun loadSalePageSummaries(ids: List<String>): Any
    suspend fun saveSalePageWrapper(wrapper: SalePageWrapper): Any
}
