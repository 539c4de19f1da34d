/*
 * On each emitted value, which it ignores, removes the sale page from the basket at the given
 * position, then tells the view it moved to favourites.
 */
package app.promotion2

import kotlinx.coroutines.flow.FlowCollector

class MoveToFavCollector(
    private val presenter: PromoteDetailPresenter,
    private val salePageId: Long,
    private val shopId: Long,
    private val position: Int
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        presenter.view.getBasketViewModel().removeBasketItem(salePageId, shopId, position)
        presenter.view.onItemMovedToFavorite(salePageId)
    }
}
