package soldout

import app.checksale.SalePageItem
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import app.settings.AppConfig
import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import session.SalePageCounts

/**
 * A sold-out cart line the shopper agreed to remove (the cart page's sold-out dialog, RemoveSoldOutListener) as the
 * request that takes it off the cart: its sale page and SKU at quantity 0.
 */
class RemoveSoldOutMapper(private val fragment: ShoppingCartDaldeNexFragment) :
    Function<SalePageCounts, Publisher<ModifyShoppingCartItemRequest>> {

    override fun apply(item: SalePageCounts): Publisher<ModifyShoppingCartItemRequest> {
        val line = (item as SalePageItem).salePageItem
        val shopId = AppConfig.shopId
        return Flowable.just(ModifyShoppingCartItemRequest(shopId, line.salePageId, line.saleProductSKUId.toInt(), 0))
    }
}
