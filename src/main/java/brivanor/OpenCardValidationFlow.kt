/*
 * Fetches the member present validation for memberId with the OpenCard request type and emits that
 * single result into the collector, while any exception from the call propagates to the collector.
 */
package brivanor

import app.api.continuation.WebApiClient
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import kotlinx.coroutines.flow.FlowCollector

class OpenCardValidationFlow(
    private val memberId: Int,
) {

    suspend operator fun invoke(emit: FlowCollector<MemberPresentValidation>) {
        val src = WebApiClient
            .getMemberPresentValidation2(
                memberId,
                RequestPresentType.OpenCard.value
            )

        emit.emit(src)
    }
}
