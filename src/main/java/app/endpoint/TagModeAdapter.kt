/*
 * Casts its single target per call: to ApiEndpoint to build the friendship status GET, to
 * TagCategoryFragment to turn a chosen list layout into the view model's radio mode, and to a
 * three-argument function to pass failures on.
 */
package app.endpoint

import app.errorcode.ErrorSerialFormat
import app.navigation3.RadioCheckedMode
import app.salepage.ui.ListLayoutMode
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.category.tagcategory.TagCategoryFragment
import o1.ApiRequest
import s1.RequestParams
import session.ErrorCallback
import t1.ApiEndpoint
import y1.UrlBuilder

class TagModeAdapter(val target: Any) : ConverterFactory.RequestBuilder, RadioBannerV2.ModeChangeListener, ErrorCallback {
    override fun buildRequest(params: RequestParams): ApiRequest {
        val endpoint = target as ApiEndpoint
        val uri = UrlBuilder.buildUri(endpoint.baseUri, "friendship/v1", "status")
        val headers = ApiEndpoint.buildHeaders(params)
        return endpoint.httpClient.get(uri, headers, emptyMap(), ApiEndpoint.friendshipStatusParser)
    }

    override fun onViewModeSelected(mode: ListLayoutMode) {
        val fragment = target as TagCategoryFragment
        // LARGE, GRID and LIST each map to the RadioCheckedMode of the same name, and any other
        // mode leaves the live data unchanged.
        when (mode) {
            ListLayoutMode.LARGE -> fragment.viewModel.layoutModeLiveData.value = RadioCheckedMode.LARGE
            ListLayoutMode.GRID -> fragment.viewModel.layoutModeLiveData.value = RadioCheckedMode.GRID
            ListLayoutMode.LIST -> fragment.viewModel.layoutModeLiveData.value = RadioCheckedMode.LIST
            else -> {}
        }
    }

    /**
     * Here the target is itself the error handler, and it receives the arguments in the same
     * order.
     */
    override fun onFailure(error: ErrorSerialFormat.ServiceHost, call: String, tag: Throwable?) {
        (target as (ErrorSerialFormat.ServiceHost, String, Throwable?) -> Unit).invoke(error, call, tag)
    }
}
