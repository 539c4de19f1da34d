/*
 * Emits one loyalty points result for the member id each time the flow is collected.
 * ResponseUtils.getBodyOrThrow raises on a failed response instead of emitting.
 */
package brivanor

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun LoyaltyPointsFlow(memberId: Int): Flow<TotalBalancePointReturnCode> = flow {
    val resp = WebApiClient.webApiService.getLoyaltyPoints(memberId)
    val body = ResponseUtils.getBodyOrThrow(resp)
    emit(body)
}
