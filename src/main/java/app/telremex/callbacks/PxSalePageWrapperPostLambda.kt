package app.telremex.callbacks

import androidx.paging.PagedList
import app.miredor.ProductCardEntity
import com.torlanix.px.telremex.PxTelreMexMainViewModel
import com.torlanix.px.telremex.data.ServicePageWrapper

internal class PxSalePageWrapperPostLambda(
    private val viewModel: PxTelreMexMainViewModel,
    private val wrapper: ServicePageWrapper
) : (PagedList<ProductCardEntity>) -> Unit  {

    /**
     * Does nothing when no LiveData is registered for this wrapper in pagedListMap.
     */
    override fun invoke(p: PagedList<ProductCardEntity>) {
        val data = viewModel.pagedListMap[wrapper]
        data?.postValue(p)
    }

}
