/*
 * Fetches VIP member hash info by invoking VipMemberHashInfoContinuation with the minimum app
 * version on the IO dispatcher.
 */
package app.login.afterlogin

import app.api.continuation.VipMemberHashInfoContinuation
import app.settings.AppConfig
import com.torlanix.data.model.login.GetVIPMemberHashInfoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VIPMemberHashInfoRepo {
    suspend fun getVIPMemberHashInfo(): GetVIPMemberHashInfoResponse? {
        // body() is read after withContext returns, on the caller's dispatcher.
        return withContext(Dispatchers.IO) { VipMemberHashInfoContinuation(AppConfig.getMinAppVersion()) }.body()
    }
}
