/*
 * Positional paging source that turns repository responses into TelreMexItem rows and posts
 * loading, empty and filter state through LiveData from background coroutines. The initial load
 * emits these rows in order: an optional promotion header, at most one layout template, then
 * products. Later range loads fetch more products. They subtract the non-product row counts from
 * the start position, so they depend on a prior successful initial load. The first empty page ends
 * the list with a single LoadingItem, and no later load asks the repository again.
 */
package app.telremex.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import app.miredor.ProductCardEntity
import app.livedata.NonNullMutableLiveData
import app.livedata.exposeField
import app.livedata.hideField
import app.salepage.ProductCardAttribute
import app.salepage.ui.SalePageOrder
import app.telremex.TelreMexParams
import app.telremex.paging.TelreMexItem.CategoryHeaderItem
import app.telremex.paging.TelreMexItem.LayoutTemplateItem
import app.telremex.paging.TelreMexItem.LoadingItem
import app.telremex.paging.TelreMexItem.ProductItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TelreMexDataSource(
    private val scope: CoroutineScope,
    private val repository: PxTelreMexRepository,
    private val telreMexParams: TelreMexParams,
) : PositionalDataSource<TelreMexItem<*>>() {

    /**
     * Saved from the initial response so later range loads build product cards with the same
     * attributes.
     */
    private var productCardAttributes: ProductCardAttribute? = null
    /**
     * Number of layout template rows placed before the products. loadRange subtracts it, together
     * with promotionItemCount, to turn a list position into a product offset.
     */
    private var headerItemCount: Int = 0
    private var promotionItemCount: Int = 0
    /**
     * Becomes non-zero once the trailing LoadingItem has been sent. From then on, every range load
     * returns an empty list without calling the repository.
     */
    private var promotionShown = 0

    /**
     * Starts from the order given in the params and is replaced by the order the server reports
     * after the initial load.
     */
    private val filterStateLiveData = NonNullMutableLiveData(
        OrderByDataWrapper(
            orderBy = telreMexParams.orderBy,
            isCuratorable = telreMexParams.isCuratorable,
        )
    ).exposeField()
    val filterStateLive = filterStateLiveData.hideField()

    private val emptyLiveData = NonNullMutableLiveData(false).exposeField()
    val emptyLive = emptyLiveData.hideField()

    private val loadingLiveData = NonNullMutableLiveData(false).exposeField()
    val loadingLive = loadingLiveData.hideField()

    private val errorLiveData = MutableLiveData(false)

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<TelreMexItem<*>>,
    ) {
        // Posted before the coroutine starts, so the loading flag is already true while the
        // request runs. The finally block clears it on every path.
        loadingLiveData.postValue(true)
        scope.launch {
            try {
                val response = repository.getTelreMexInitial(
                    pageSize = params.pageSize,
                    params = telreMexParams,
                )
                response?.let {
                    emptyLiveData.postValue(it.products.isEmpty())

                    val salePageOrder = SalePageOrder.findByOrderType(it.categoryInfo?.orderBy)
                    filterStateLiveData.postValue(
                        OrderByDataWrapper(
                            orderBy = salePageOrder,
                            isCuratorable = telreMexParams.isCuratorable,
                        )
                    )

                    productCardAttributes = it.productCardAttributes
                    // A non-null local copy is used for building the products below, since the
                    // field is nullable.
                    val productCardAttributes = it.productCardAttributes
                    val headers =
                        if (telreMexParams.categoryId == 0) {
                            emptyList()
                        } else {
                            it.layoutTemplateData.firstOrNull()
                                ?.let { LayoutTemplateItem(it) }
                                ?.let { listOf(it) }
                                ?: emptyList()
                        }
                    val products = it.products.map {
                        ProductItem(
                            ProductCardEntity.Factory.fromProductCardData(
                                it,
                                productCardAttributes,
                            )
                        )
                    }
                    val headerItem = CategoryHeaderItem(
                        CategoryPromotionWrapper(
                            telreMexParams.categoryId,
                            it.categoryPromotion,
                        )
                    )
                    // Rows go in this order: promotion header, template, products. For example,
                    // with promotions present, one template and 20 products, this gives 22 rows,
                    // headerItemCount 1 and promotionItemCount 1.
                    val items = mutableListOf<TelreMexItem<*>>().also { list ->
                        if (it.categoryPromotion.isNotEmpty()) {
                            list += headerItem
                            promotionItemCount++
                        } else {
                            promotionItemCount = 0
                        }
                        list += headers
                        headerItemCount += headers.size
                        list += products
                    }
                    callback.onResult(items, 0, items.size)
                }
            } catch (ex: Exception) {
                // A failure shows the empty state and sets the error flag, and no rows are
                // delivered.
                emptyLiveData.postValue(true)
                errorLiveData.postValue(true)
            } finally {
                loadingLiveData.postValue(false)
            }
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<TelreMexItem<*>>) {
        scope.launch {
            // Range loads need the attributes saved by a successful initial load. Until then, the
            // coroutine ends here.
            val attr = productCardAttributes ?: return@launch
            try {
                val items: List<TelreMexItem<*>> =
                    if(promotionShown != 0) emptyList() else repository.getSalePagePaging(
                            pageNum = params.startPosition - headerItemCount - promotionItemCount,
                            pageSize = params.loadSize,
                            params = telreMexParams,
                        ).map {
                            ProductItem(
                                ProductCardEntity.Factory.fromProductCardData(
                                    it,
                                    attr,
                                )
                            )
                        }
                // The first empty page is replaced by one LoadingItem row. Incrementing
                // promotionShown makes all later range loads skip the repository.
                if (items.isEmpty() && promotionShown == 0) {
                    promotionShown++
                    callback.onResult(listOf(LoadingItem(Unit)))
                    return@launch
                }
                callback.onResult(items)
            } catch (ex: Exception) {
                // A failure in a range load only sets the error flag.
                errorLiveData.postValue(true)
            }
        }
    }
}
