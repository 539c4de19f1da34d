/*
 * Function object that posts each OrderByDataWrapper onto the view model's pageEventSubject.
 * postValue can be called from a background thread.
 */
package app.telremex.callbacks

import app.telremex.paging.OrderByDataWrapper
import com.torlanix.px.telremex.PxTelreMexMainViewModel

internal class PxSalePageMainPostLambda(
    private val viewModel: PxTelreMexMainViewModel
) : (OrderByDataWrapper) -> Unit {
    override fun invoke(p: OrderByDataWrapper) {
        viewModel.pageEventSubject.postValue(p)
    }
}
