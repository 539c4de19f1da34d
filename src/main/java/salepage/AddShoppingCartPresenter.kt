package salepage

import analytics.event.ShopHomeItem
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api.continuation.WebApiClient
import app.cart2.AddToCartType
import app.helper.ShoppingCartCountHelper
import app.resources.StringIds
import app.settings.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.ui.ProductBottomButton
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import resource.StringResources

/**
 * The add-to-cart presenter behind AddShoppingCartButton (and the web page's ActivityAddToCart
 * link): a tap takes the sale page the page gave (or loads it by id with its real-time data and,
 * for a regular-order page, its regular-order setting), opens the SKU sheet when the shopper has a
 * choice to make, else adds the page's one SKU (qty 1) to the cart and reports the result to the
 * view (and to the cart callback, if one is set). A page the shop does not give (EMPTY) is reported
 * as onLoadEmpty. The running load is kept in state.subscriptions, so clearing them stops it.
 */
class AddShoppingCartPresenter(
    private var trackerGA: ShopHomeItem,
    private val view: AddShoppingCartView,
    memberCollection: PrilaVikState,
) {
    /** The presenter's state: the page, its regular order, the member's collection ids, the running loads. */
    @JvmField
    val state: PrilaVikState = memberCollection

    /** The sale page to load when the page gave none (the ActivityAddToCart link sets it before start). */
    @JvmField
    var salePageId: Int? = null

    var owner: LifecycleOwner? = null
        private set

    private var skuId: Int? = null
    private var addToCartCallback: ProductBottomButton.AddToCartCallback? = null
    private val regularOrderHandler = RegularOrderHandler(this)
    private val salePageLoadHandler = SalePageLoadHandler(this)

    fun setMode(mode: ShopHomeItem) {
        trackerGA = mode
    }

    fun setSalePageWrapper(salePageWrapper: SalePageWrapper) {
        state.salePageWrapper = salePageWrapper
    }

    fun setSalePageRegularOrder(salePageRegularOrder: SalePageRegularOrder?) {
        state.regularOrder = salePageRegularOrder
    }

    fun setAddShoppingCartListener(listener: ProductBottomButton.AddToCartCallback?) {
        addToCartCallback = listener
    }

    fun setSalePageId(id: Int) {
        salePageId = id
    }

    fun setSkuId(id: Int) {
        skuId = id
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        this.owner = owner
    }

    /**
     * The button's tap: tracked with the page id, then as start(); a button with no page of its own but a cart
     * callback (the promotion basket's, EvmeVioLayout) hands the tap to the callback, which adds what it holds.
     */
    fun onAddToCartClick() {
        view.onSkuSelected(trackerGA, state.salePageWrapper?.salePageId ?: salePageId ?: 0)
        val callback = addToCartCallback
        if (callback != null && state.salePageWrapper == null && salePageId == null) {
            callback.onCartAction(trackerGA.salePage == AddToCartType.BuyNow)
        } else {
            start()
        }
    }

    /** Takes the page the page gave or loads it by salePageId, then goes on as RegularOrderHandler says. */
    fun start() {
        view.onLoadStart()
        val given = state.salePageWrapper
        launch {
            if (given != null) {
                regularOrderHandler.onLoaded(given, state.regularOrder)
                return@launch
            }
            val id = salePageId ?: return@launch regularOrderHandler.onEmpty()
            val wrapper = try {
                loadSalePage(id.toString())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch regularOrderHandler.onEmpty()
            }
            if (wrapper == SalePageWrapper.EMPTY) {
                regularOrderHandler.onEmpty()
            } else {
                val regularOrder = if (RegularSalePageChecker.isRegularOrderSalePage(wrapper.majorList)) {
                    try {
                        loadRegularOrder(id.toString())
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        return@launch regularOrderHandler.onEmpty()
                    }
                } else null
                regularOrderHandler.onLoaded(wrapper, regularOrder)
            }
        }
    }

    private fun launch(block: suspend CoroutineScope.() -> Unit) {
        val scope = owner?.lifecycleScope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val job = scope.launch(block = block)
        state.subscriptions.addDisposable(Disposables.fromAction { job.cancel() })
    }

    /** The page's V2 info with its real-time data; EMPTY when the shop does not give the page. */
    private suspend fun loadSalePage(id: String): SalePageWrapper {
        val shopId = AppConfig.minAppVersion
        val info = WebApiClient.webCdnService.getSalePageV2Info(shopId, id, AppConfig.MAX_PAGE_SIZE, "AndroidApp", true, null)
            .body()
        if (info == null || "API0001" != info.returnCode) {
            return SalePageWrapper.EMPTY
        }
        val wrapper = SalePageWrapper(info)
        val realTime = WebApiClient.webApiService.getSalePageRealTimeData(wrapper.salePageId).body()
            ?: SalePageRealTimeData.EMPTY
        return if (realTime == SalePageRealTimeData.EMPTY) wrapper else SalePageWrapper(wrapper.salePageInfo, realTime)
    }

    /** The regular-order setting; null unless the answer is API0001. */
    private suspend fun loadRegularOrder(id: String): SalePageRegularOrder? {
        val response = WebApiClient.webCdnService.getRegularSalePageSetting(AppConfig.minAppVersion, id).body()
        return if (response != null && "API0001" == response.returnCode) response.data else null
    }

    /**
     * A page with options (SKUs, points pay, the shop's SKU sheet without preorder) or a regular
     * order goes to the SKU sheet; any other adds its SKU (the one set, else its first) at once.
     */
    private fun onSalePage(wrapper: SalePageWrapper, regularOrder: SalePageRegularOrder?) {
        state.salePageWrapper = wrapper
        state.regularOrder = regularOrder
        val direct = !wrapper.hasSKU() && !wrapper.isPointsPayProduct &&
            (!AppConfig.isSkuEnabled() || AppConfig.isPreorderEnabled()) && regularOrder == null
        if (!direct || wrapper.skuPropertySetList.isEmpty()) {
            view.onRegularOrderLoaded(regularOrder, wrapper, trackerGA, ArrayList(state.memberCollectionIds))
            view.onApiError(ReturnCode())
            return
        }
        val sku = skuId ?: wrapper.skuPropertySetList.first().SaleProductSKUId
        launch {
            val shopId = AppConfig.minAppVersion
            val code = try {
                WebApiClient.webApiService.getAddToShoppingCartCoroutine(
                    AddToShoppingCartRequest(shopId, wrapper.salePageId, sku, 1, "", 0, true, null)
                ).body()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            if (code != null && "API5101" == code.ReturnCode) {
                salePageLoadHandler.onSalePageReady(wrapper)
            } else {
                salePageLoadHandler.onError(code?.Message.orEmpty())
            }
            salePageLoadHandler.onComplete(code ?: ReturnCode())
            ShoppingCartCountHelper.refreshCartCount(null)
        }
    }

    /** What the page load gives: nothing (EMPTY), or the page with its regular order. */
    class RegularOrderHandler(private val presenter: AddShoppingCartPresenter) : PrilaVikState.RegularOrderListener {
        override fun onEmpty() {
            presenter.view.onLoadEmpty()
            presenter.view.onApiError(ReturnCode())
        }

        override fun onLoaded(salePageWrapper: SalePageWrapper, salePageRegularOrder: SalePageRegularOrder?) {
            presenter.onSalePage(salePageWrapper, salePageRegularOrder)
        }
    }

    /** What the direct add gives: added (API5101), refused with the shop's message, and the code either way. */
    class SalePageLoadHandler(private val presenter: AddShoppingCartPresenter) : PrilaVikState.SalePageLoadListener {
        override fun onSalePageReady(salePageWrapper: SalePageWrapper) {
            val view = presenter.view
            val buyNow = presenter.trackerGA.salePage == AddToCartType.BuyNow
            view.onSalePageLoaded(salePageWrapper, presenter.trackerGA)
            view.onLegacyEvent(
                StringIds.ga_category_shoppingcart,
                StringIds.ga_addshoppingcart_nosku_action,
                if (buyNow) StringIds.ga_addshoppingcart_immediately_label else StringIds.ga_addshoppingcart_label
            )
            presenter.addToCartCallback?.onCartAction(buyNow)
            if (buyNow) {
                view.onLoadFinished()
            } else {
                view.onQuantityChanged(StringResources.add_cart_success)
            }
        }

        override fun onError(str: String) {
            presenter.view.onMessage(str)
        }

        override fun onComplete(returnCode: ReturnCode) {
            presenter.view.onApiError(returnCode)
        }
    }
}
