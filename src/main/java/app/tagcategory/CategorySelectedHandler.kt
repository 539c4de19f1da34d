/*
 * Applies a newly picked sort order to the tag category screen: it stores the order on the
 * fragment, relabels the sort button, resets paging and reloads from the first page.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import androidx.lifecycle.viewModelScope
import app.salepage.ui.SalePageOrder as OrderByEnum
import kotlinx.coroutines.launch

class CategorySelectedHandler(private val fragment: TagCategoryFragment) : (OrderByEnum) -> Unit {
    override fun invoke(order: OrderByEnum) {
        fragment.orderTypeHolder = order
        fragment.orderByButton.text = fragment.getString(order.resourceId)
        fragment.viewModel.run {
            // Reads the order type from the LiveData's current value, not from order; the !!
            // throws if that LiveData is still empty.
            orderType = orderTypeLiveData.value!!.orderType
            page = 0
            hasPendingRequest = false
            viewModelScope.launch {
                TagCategoryLoadInitialCoroutine(true, this@run).run()
            }
        }
    }
}
