/*
 * Turns an Apollo query response into a ShopStatus whose IsEnable is false whenever the data or
 * any nested field is null.
 */
package app.resource

import com.apollographql.apollo.api.Response
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery

val isShopStart: (Response<*>) -> ShopStatus = {
    ShopStatus().apply {
        val data = ((it).data as AppEnableStatusQuery.Data?)
        IsEnable = (data?.appState?.appEnableStatus?.isEnable ?: false)
    }
}
