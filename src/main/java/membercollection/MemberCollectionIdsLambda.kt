/*
 * Fetches member collection ids and puts "-1" in front of them, with no flag check and no error
 * handling.
 */
package membercollection

import app.api.continuation.WebApiClient
import app.resource.UserPreferences
import app.settings.AppConfig

suspend fun memberCollectionIdsLambda(): List<String> {
    val minAppVersion = AppConfig.getMinAppVersion()
    val memberCode = UserPreferences().memberCode
    val response = WebApiClient.instance.getMemberCollectionIds(minAppVersion, memberCode)
    // "-1" always leads the returned ids
    return arrayListOf("-1").apply {
        // A null data field throws NullPointerException here instead of giving an empty list.
        addAll(response.data!!)
    }
}
