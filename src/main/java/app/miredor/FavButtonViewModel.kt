package app.miredor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.livedata.refreshLiveData
import app.telremex.paging.ShoppingCartProductQty
import app.settings.SoldOutActionType
import cart.FunctionPredicate
import cart.MatchItemIdPredicate
import cart.ScrollDismissHelper
import java.math.BigDecimal
import analytics.event.ShopHomeItem
import app.intent.RouteFactory
import app.route.productPageRouteByCode
import app.route.productPageRouteByIdFlag
import com.torlanix.data.model.salepagev2info.SalePageKindDef

class FavButtonViewModel(internal val repo: ProductCardComponentRepo = ProductCardComponentRepo()) : ViewModel() {

    internal val cartLiveData = lazy(CartLiveDataFactory)

    internal val itemLiveData = lazy(ListLiveDataFactory)

    internal val listLiveData = lazy(SettingLiveDataFactory)

    internal val stateLiveData = lazy(StateLiveDataFactory)

    internal val productLiveData = lazy(ProductLiveDataFactory)

    fun getSetting(): ProductCardEntity? = setting.value

    /**
     * A qty of zero removes the item from the tracked list, a positive qty updates or appends it,
     * and a negative qty leaves the list unchanged.
     */
    fun updateProductCartQty(salePageId: Int, qty: Int) {
        getSetting()?.productCartQtyWrapper = ProductCartQtyWrapper(productCartQty = qty)
        // Re-emits the same entity so observers see the mutated quantity wrapper.
        setting.refreshLiveData()
        productCart?.apply {
            when {
                qty == 0 -> {
                    items.removeIf(FunctionPredicate(MatchItemIdPredicate(salePageId)))
                }
                qty > 0 -> {
                    // Updates the existing entry in place; appends a new entry only when no item
                    // matches the salePageId.
                    items.find { it.salePageId == salePageId }?.also { it.qty = qty } ?: items.add(
                        ShoppingCartProductQty(salePageId = salePageId, qty = qty)
                    )
                }
            }
        }
    }

    /**
     * Declared below updateProductCartQty but initialised before any method can run, since
     * property initialisers complete during construction.
     */
    internal val setting = MutableLiveData<ProductCardEntity>()

    internal val debounceTrigger by lazy(CounterFactory)

    internal val sectionLiveData = lazy(ItemLiveDataFactory)

    var productCart: ScrollDismissHelper? = null

    /**
     * Holds the last triple computed by GridContent: coming soon, sold out, sold-out action.
     */
    var enableState: Triple<Boolean, Boolean, SoldOutActionType?>? = null

    data class FavButtonSetting(
        val isEnable: Boolean,
        val itemTitle: String,
        val itemPrice: BigDecimal,
        val categoryName: String? = null,
        val imageUrl: String?,
    )

    /** The card's direct add (no quantity control): one add-to-cart attempt with the loading spinner, no preset quantity. */
    fun addToCart() {
        viewModelScope.launch { AddToCartSuspendLambda(this@FavButtonViewModel, true, null).invoke() }
    }

    /**
     * The card's picture tap: opens the product page of the card's sale page (a hidden page by its
     * code, as the card repo loads it). The view model holds no context, so the router starts the
     * page from the application context (NyRouterEngine's fallback; ActivityScope adds NEW_TASK).
     * [mode] is the card's add-to-cart tracking mode; the page's args have no field for it (the page
     * tracks its own adds). No card data yet: nothing opens.
     */
    fun goToProduct(mode: ShopHomeItem) {
        val entity = getSetting() ?: return
        val route = if (entity.statusDef == SalePageKindDef.Hidden) {
            RouteFactory.productPageRouteByCode(entity.salePageCode, false)
        } else {
            productPageRouteByIdFlag(entity.salePageId, false)
        }
        route.navigate(null, null)
    }

    companion object {
        @JvmStatic
        fun FavButtonViewModel.postLiveValue(result: ProductCartResult) {
            cartLiveData.value.postValue(result)
        }
    }
}
