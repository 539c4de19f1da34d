/*
 * Lets one target object serve four roles, casting it inside each method. It acts as an Rx Action
 * that marks a ShoppingCartActivity's cart as loaded, a sort callback for SearchResultFragment, a
 * Single source for CouponMainRepo items and a builder of the v2 profile GET from an ApiEndpoint.
 * The methods share no state, and calling one whose cast does not match the target throws
 * ClassCastException.
 */
package app.endpoint

import analytics.AnalyticsTracker
import app.coupon.repo.FetchCollectionIdCoroutine
import app.navigation3.SortOption
import app.resources.StringIds
import app.salepage.ui.ResultCallback
import app.salepage.ui.SearchOrder
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.search.result.SearchResultFragment
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o1.ApiRequest
import s1.RequestParams
import t1.ApiEndpoint
import y1.UrlBuilder
import android.widget.TextView

class OrderSelectionAdapter(val target: Any) : ConverterFactory.RequestBuilder, SingleOnSubscribe<Any>, ResultCallback, Action {
    /** The cart's shipping settings are loaded (ShippingSettingsSubscriber): the pay-ready page may show. */
    override fun run() {
        val activity = target as ShoppingCartActivity
        activity.isCartLoaded = true
        activity.showDaldeNex()
    }

    override fun onResult(sortOption: SortOption) {
        val fragment = target as SearchResultFragment
        // SearchOrder.valueOf is given the SortOption's toString(), so each SortOption must print
        // the exact name of a SearchOrder constant, or IllegalArgumentException is thrown.
        val order = SearchOrder.valueOf(sortOption.toString())
        val text = fragment.getString(order.resourceId)
        fragment.orderByButton.text = text
        val viewModel = fragment.searchViewModel
        // The order goes both into the query options used by the next search and into the
        // observable state, and onRefresh then reloads the results with it.
        viewModel.getQueryOptions().order = order
        viewModel.sortOptionState.value = order
        val orderType = order.orderType
        val screenName = fragment.getString(StringIds.fa_search)
        AnalyticsTracker.getInstance().trackSortOrder(orderType, screenName)
        fragment.onRefresh()
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val repo = target as CouponMainRepo
        // A non-empty cache completes the Single at once. Otherwise the emitter is passed twice to
        // FetchCollectionIdCoroutine on Dispatchers.Default, and the Single completes only through
        // what that coroutine does with it.
        if (!repo.cachedItems.isEmpty()) {
            emitter.onSuccess(repo.cachedItems)
        } else {
            @Suppress("UNCHECKED_CAST") (emitter as SingleEmitter<List<String>>).let { CoroutineScope(Dispatchers.Default).launch { FetchCollectionIdCoroutine(false, it, it).run() } }
        }
    }

    override fun buildRequest(params: RequestParams): ApiRequest {
        val endpoint = target as ApiEndpoint
        val uri = UrlBuilder.buildUri(endpoint.baseUri, "v2", "profile")
        val headers = ApiEndpoint.buildHeaders(params)
        return endpoint.httpClient.get(uri, headers, emptyMap(), ApiEndpoint.profileParser)
    }
}
