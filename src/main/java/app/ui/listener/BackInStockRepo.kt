/*
 * Wraps the back-in-stock GraphQL queries and mutations in suspend functions. Each one builds a
 * request from AppConfig.minAppVersion and the caller's arguments, then runs it on Dispatchers.IO.
 * A null response or a missing field is turned into a default: 0, an empty list, null or an empty
 * string. No state is kept between calls. Only subscribeBackInStock depends on order: it sends the
 * notify-settings switch before the subscription itself.
 */
package app.ui.listener

import app.api.continuation.GraphQlMutationContinuation
import app.api.continuation.GraphQlQueryContinuation
import app.resource.UserPreferences
import app.settings.AppConfig
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.Android_switchNotifySettingsMutation
import com.torlanix.graphql.api.backinstock.Android_backInStockListCancelMutation
import com.torlanix.graphql.api.backinstock.Android_getBackInStockCountQuery
import com.torlanix.graphql.api.backinstock.Android_getBackInStockQuery
import com.torlanix.graphql.api.backinstock.Android_subscribeBackInStockMutation
import com.torlanix.graphql.api.type.NotificationInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BackInStockRepo {
    suspend fun getBackInStockSubscribedCount(memberCode: String?): Int {
        val appVersion = AppConfig.minAppVersion
        val query = Android_getBackInStockCountQuery(appVersion, memberCode)
        val response = withContext(Dispatchers.IO) { GraphQlQueryContinuation(query) }
        // A failed request gives 0, which looks the same as no subscriptions, so a failed lookup
        // can never reach the 100 limit in CheckOverLimitContinuation.
        return response?.data?.backInStock?.totalSubscribedCount ?: 0
    }

    suspend fun getBackInStockSubscribedBySalePageId(salePageId: String): List<Android_getBackInStockQuery.SkuList> {
        // Unlike the other methods, this one reads the member code from a new UserPreferences
        // instead of taking it as a parameter.
        val memberCode = UserPreferences().memberCode
        val appVersion = AppConfig.minAppVersion
        // The !! throws NullPointerException when no member code is stored, so this call needs a
        // member code to be saved first.
        val query = Android_getBackInStockQuery(appVersion, salePageId, memberCode!!)
        val response = withContext(Dispatchers.IO) { GraphQlQueryContinuation(query) }
        return response?.data?.backInStock?.subscribedSku?.skuList ?: emptyList()
    }

    suspend fun getNotifySettings(memberCode: String?): Android_notifySettingsQuery.NotifySettings? {
        val appVersion = AppConfig.minAppVersion
        val query = Android_notifySettingsQuery(appVersion, memberCode)
        val response = withContext(Dispatchers.IO) { GraphQlQueryContinuation(query) }
        return response?.data?.notifySettings
    }

    suspend fun deleteBackInStock(memberCode: String?, salePageId: String?, skuId: String?): String {
        val appVersion = AppConfig.minAppVersion
        val mutation = Android_backInStockListCancelMutation(appVersion, salePageId, skuId, memberCode)
        val response = withContext(Dispatchers.IO) { GraphQlMutationContinuation(mutation) }
        // An empty string means there was no response or no message, so callers can only check the
        // message text.
        return response?.data?.deleteBackInStock?.message ?: ""
    }

    suspend fun subscribeBackInStock(
        memberCode: String?,
        salePageId: String?,
        skuId: String?,
        guid: String?,
        notifySettings: NotificationInput?,
    ): String {
        val appVersion = AppConfig.minAppVersion
        // Update the notification settings first; its result is not used
        val switchMutation = Android_switchNotifySettingsMutation(appVersion, guid, notifySettings)
        // This call is awaited, so an exception here stops the subscription mutation from being
        // sent.
        withContext(Dispatchers.IO) { GraphQlMutationContinuation(switchMutation) }
        val subscribeMutation = Android_subscribeBackInStockMutation(AppConfig.minAppVersion, salePageId, skuId, memberCode)
        val response = withContext(Dispatchers.IO) { GraphQlMutationContinuation(subscribeMutation) }
        // SubscribeBackInStockContinuation treats only "success", in any letter case, as a
        // successful subscription, and the empty default counts as failure.
        return response?.data?.subscribeBackInStock?.message ?: ""
    }
}
