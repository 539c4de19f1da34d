/*
 * Fetches a user's multipass token through the login API service, sending the fixed client tag
 * "AndroidApp", and returns the response body or throws.
 */
package app.wallet

import app.api.continuation.LoginApiHolder
import com.torlanix.data.model.multipass.MultiPassData
import app.api.init.getBodyOrThrow

class MultiPassRepository {

    suspend fun fetchMultiPassToken(appVersion: Int, userId: String): MultiPassData {
        return LoginApiHolder.getLoginApiService()
            .getMultiPassToken(appVersion, userId, "AndroidApp")
            .getBodyOrThrow()
    }
}
