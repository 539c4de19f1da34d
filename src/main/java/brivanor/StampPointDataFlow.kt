/*
 * Emits stamp point info for one id into a collector: a default StampPointInfo when the referral
 * config flag is off, otherwise the result fetched on the IO dispatcher.
 */
package brivanor

import app.api.continuation.StampPointInfoFetcher
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.StampPointInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class StampPointDataFlow(private val brivaNorId: Int) {

    suspend operator fun invoke(collector: FlowCollector<StampPointInfo>) {
        if (!AppConfig.referralConfig.value) {
            collector.emit(StampPointInfo())
            return
        }

        val info = withContext(Dispatchers.IO) {
            // A null fetch result throws NullPointerException, which propagates to the caller
            // instead of emitting anything.
            StampPointInfoFetcher(brivaNorId).fetch()!!
        }
        collector.emit(info)
    }
}
