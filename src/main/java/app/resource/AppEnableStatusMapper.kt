package app.resource

import graphql.QueryResponse as p_2
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery

/**
 * A missing data, app state or status counts as disabled.
 */
val isShopStart: (p_2<*>) -> ShopStatus = {
    ShopStatus().apply {
        val data = ((it).data as AppEnableStatusQuery.Data?)
        IsEnable = (data?.appState?.appEnableStatus?.isEnable ?: false)
    }
}
