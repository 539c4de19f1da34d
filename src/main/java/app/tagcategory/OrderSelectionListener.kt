/*
 * Receives results from the sort order sheet: a chosen order is logged to analytics under the tag
 * category label and posted to the order LiveData of the fragment's view model.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import app.salepage.ui.SalePageOrder as OrderByEnum
import app.salepage.ui.ResultCallback
import app.resources.StringIds
import app.shoppingcart.service.ServiceErrorMessage
import session.ErrorCallback
import app.navigation3.SortOption
import app.errorcode.ErrorSerialFormat
import analytics.AnalyticsTracker

class OrderSelectionListener(private val type: Any) : ResultCallback, ErrorCallback {

    override fun onResult(orderType: SortOption) {
        type as TagCategoryFragment
        AnalyticsTracker.instance.trackSortOrder(
            orderType.orderType, type.context?.getString(StringIds.fa_tag_category)
        )
        // Casts the SortOption to the SalePageOrder type; postValue delivers it to the LiveData on
        // the main thread later, not at once.
        type.viewModel.orderTypeLiveData.postValue(orderType as OrderByEnum)
    }

    override fun onFailure(errorType: ErrorSerialFormat.ServiceHost, message: String, throwable: Throwable?) {
        // Failures expect type to be an error-message callback, a different contract from onResult.
        type as ((String?) -> Unit)
        type.invoke(ServiceErrorMessage.getMessage(errorType, message))
    }
}
