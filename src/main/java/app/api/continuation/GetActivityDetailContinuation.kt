/*
 * Fetches an activity's detail for a store from the web API, returning the service call's result
 * without unwrapping it.
 */
package app.api.continuation

class GetActivityDetailContinuation(private val activityId: Int, private val storeId: Int) {
    suspend operator fun invoke() =
        WebApiClient.webApiService.getActivityDetail(
            activityId = activityId,
            storeId = storeId
        )
}
