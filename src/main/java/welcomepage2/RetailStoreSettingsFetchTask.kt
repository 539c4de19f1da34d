/*
 * Builds the retail store settings GraphQL query for the minimum app version and, on the IO
 * dispatcher, wraps it in a GraphQlQueryCdnContinuation, which run returns untyped.
 */
package welcomepage2

import app.api.continuation.GraphQlQueryCdnContinuation
import app.settings.AppConfig
import com.torlanix.graphql.api.welcomePage.Android_getRetailStoreSettingsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RetailStoreSettingsFetchTask {
    suspend fun run(): Any? {
        val query = Android_getRetailStoreSettingsQuery.invoke(AppConfig.getMinAppVersion())
        return withContext(Dispatchers.IO) { GraphQlQueryCdnContinuation(query) }
    }
}
