/*
 * Returns a cold flow that, on each collection, requests the VIP member display settings for the
 * id and emits the body getBodyOrThrow extracts, failing the way that call fails.
 */
package brivanor

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class VipMemberDisplaySettingsFlow2(private val brivaNorId: Int) {

    suspend operator fun invoke(): Flow<Any?> = flow<Any?> {
        val response = WebApiClient.webApiService
            .getVIPMemberDisplaySettings(brivaNorId)
        val body = ResponseUtils.getBodyOrThrow(response)
        emit(body)
    }
}
