/*
 * Posts each new PagedList into the view model's LiveData for this wrapper's page. If pagedListMap
 * has no entry for the wrapper, the list is dropped silently.
 */
package app.telremex.callbacks

import androidx.paging.PagedList
import app.telremex.paging.TelreMexItem
import com.torlanix.px.telremex.PxTelreMexMainViewModel
import com.torlanix.px.telremex.data.ServicePageWrapper

internal class PxSalePageWrapperPostLambda(
    private val viewModel: PxTelreMexMainViewModel,
    private val wrapper: ServicePageWrapper
) : (PagedList<TelreMexItem<*>>) -> Unit  {

    override fun invoke(p: PagedList<TelreMexItem<*>>) {
        val data = viewModel.pagedListMap[wrapper]
        data?.postValue(p)
    }

}
