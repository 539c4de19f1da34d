/*
 * Suspends to fetch one article's detail, returning the service result as is, unwrapped.
 */
package app.api.continuation

internal suspend fun ArticleDetailCall(articleId: Int) =
    WebApiClient.webApiService.getArticleDetail(articleId)
