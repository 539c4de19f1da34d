/*
 * Fetches a family's point data through an injected service and passes the response to
 * ResponseUtils.getBodyOrThrow.
 */
package app.api.continuation

import app.api.init.ResponseUtils
import com.torlanix.retrofit.apiservice.DynamicApiService
import kotlinx.coroutines.ExperimentalCoroutinesApi

object DynamicDomainApiClient {

    /**
     * Must be assigned before getOuterPoint runs, because reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dynamicApiService: DynamicApiService

    @ExperimentalCoroutinesApi
    suspend fun getOuterPoint(familyId: String) =
        ResponseUtils.getBodyOrThrow(dynamicApiService.getFamilyPoint(familyId))
}
