/*
 * Passes shop and paging values to the article list call and returns its result without
 * getBodyOrThrow.
 */
package app.api.continuation

object GetArticleListContinuation {

    suspend operator fun invoke(
        shopId: Int,
        pageIndex: Int,
        pageSize: Int
    ) = WebApiClient.webApiService.getArticleList(shopId, pageIndex, pageSize)
}
