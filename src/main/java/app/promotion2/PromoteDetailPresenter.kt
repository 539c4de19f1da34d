/*
 * Drives a promotion detail screen by fetching sale pages for each promotion group tag and turning
 * them into list items in a TagItemStore. It prices those items from member collection ids, flags
 * the ones already in the cart and binds the promotion header. loadSalePages fills the store per
 * tag and then calls refreshSalePages. That call launches a coroutine which reprices the matched
 * cart lines, fetches their selling quantities through applyCartQuantities and then marks matching
 * items through markInCartPages. listStore, rootCategory, currentTagId, nextResultTokens and
 * promotionList are shared across these calls, and coroutines run on the main dispatcher in a
 * scope cancelled when the view is destroyed.
 */
package app.promotion2

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cart.item.DeliveryItem
import app.cart.item.EmptyItem
import app.cart.item.HeaderItem
import app.cart.item.SalePageItem
import app.categorytree.CategoryTreeItem
import app.errorhandling.highlight
import app.promotion.PromotionTargetType
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.promotion.Prompt
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.promotionprice.DiscountPrice
import com.torlanix.data.model.promotionprice.OriginalPrice
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import promotion3.PromoteCartState
import java.math.BigDecimal
import java.util.LinkedList
import app.taglist.TagItemStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.api.ApiReturnCode
import app.currency.CurrencyUtils

class PromoteDetailPresenter(
    internal val view: PromoteDetailFragment,
    internal val shopId: Int,
    internal val showErrors: Boolean,
    private val repo: PromoteDetailRepo
) {
    internal val repository get() = repo
    internal var isLoading: Boolean = false
    internal var isPaging: Boolean = false
    /**
     * Reading this before a value is set throws UninitializedPropertyAccessException, and
     * isShopTarget reads it directly.
     */
    private lateinit var mPromotionTargetType: PromotionTargetType
    internal var promotionTargetType: PromotionTargetType get() = mPromotionTargetType; set(value) { mPromotionTargetType = value }
    internal var rootCategory: CategoryTreeItem? = null
    /**
     * This picks which tag's paging token is read and written and which tag's items
     * updateCategoryCount and onPromotionDetailLoaded touch.
     */
    internal var currentTagId: String = ""
    internal val listStore = TagItemStore()
    val promotionGroups: ArrayList<PromotionEngineGroup> = ArrayList()
    internal val nextResultTokens: HashMap<String, String> = hashMapOf()
    /**
     * A SupervisorJob lets one failing child coroutine fail without cancelling the others, and the
     * Main dispatcher lets launched blocks call the view directly.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    init {
        // Cancelling on ON_DESTROY stops refresh and move-to-favourites coroutines from touching a
        // destroyed fragment.
        view.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
        })
    }
    private val _state = MutableLiveData<PromoteCartState>()
    val state: LiveData<PromoteCartState> = _state
    internal val mutableState get() = _state
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading
    internal val mutableLoading get() = _loading
    /** The member collections (segments) the member is in: the member prices of these apply. */
    val promotionList: ArrayList<String> = arrayListOf()

    /**
     * When the response is empty, nothing happens: maxQty is not set, the cart store is not
     * updated and no item is marked.
     */
    suspend fun applyCartQuantities(skuIds: ArrayList<Int>, newList: ArrayList<PromotionEngineCalculateSalePage>) {
        val response = repo.getSellingQtyListNew(skuIds)
        if (response.isNotEmpty()) {
            newList.forEach { salePage ->
                val qty = response.firstOrNull { it.SaleProductSKUId.toLong() == salePage.saleProductSKUId }?.SellingQty ?: 0
                salePage.maxQty = qty
            }
            view.cartSalePageStore.setCartSalePages(newList)
            markInCartPages(newList)
        }
    }

    suspend fun loadSalePages(
        type: PromotionEngineTypeEnum,
        categories: List<Category>,
        promoteKey: String?
    ) {
        // This holds the last failing entry's message, and any failure stops the function before
        // refresh, although items already added for successful entries stay in the store.
        var errorMessage = ""
        val data = repo.fetchPromoteTelreMexByGroups(
            shopId, 100, promotionGroups, isPaging, nextResultTokens[currentTagId]
        )

        data.forEach { entry ->
            when {
                // For DiscountReachGroupsPiece no category item is added, and a free-gift
                // reach-price entry whose key differs from promoteKey falls through to the
                // DeliveryItem branch.
                type == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift && entry.key.isNotEmpty() && entry.key == promoteKey -> {
                    listStore.addItem(entry.key, EmptyItem())
                }
                type != PromotionEngineTypeEnum.DiscountReachGroupsPiece -> {
                    val items = categories.map { it.toCategoryNode() }
                    items.forEach {
                        // Only top-level categories are checked for id 0; if none has it,
                        // rootCategory keeps its previous value, which may be null.
                        if (it.categoryId == 0) {
                            rootCategory = if (ApiReturnCode.from(entry.value.returnCode) == ApiReturnCode.API0001) {
                                it.withCount(entry.value.data.totalCount)
                            } else {
                                it
                            }
                        }
                    }
                    listStore.addItem(entry.key, DeliveryItem(rootCategory))
                }
            }

            val code = ApiReturnCode.from(entry.value.returnCode)
            if (code == ApiReturnCode.API0001) {
                // The header is added only when a sale page store exists and its currency setting
                // does not hide the header.
                if (repo.getSalePageStore().let { it != null && !CurrencyUtils.isHeaderHidden(it) }) {
                    listStore.addItem(entry.key, HeaderItem())
                }

                // Matches the 100 requested per call in fetchPromoteTelreMexByGroups above;
                // keep the two in step.
                listStore.setPageSize(100, entry.key)

                val telreMex = entry.value.data.telreMex

                if (isPaging) {
                    // The token is stored under currentTagId, not under entry.key, and only while
                    // paging.
                    entry.value.data.nextResultToken?.let { nextResultTokens[currentTagId] = it }
                }

                if (telreMex.isEmpty()) {
                    // itemsByTag receives the placeholder while sale pages go to salePagesByTag;
                    // if the tag has no list, the safe call adds nothing.
                    listStore.itemsByTag[entry.key]?.add(listStore.placeholder)
                } else {
                    telreMex.forEachIndexed { index, salePage ->
                        // Fails fast when the target type has not been set yet
                        isShopTarget()
                        // position is the index within this response, so it restarts at 0 on every
                        // call.
                        val salePageItem = SalePageItem(
                            salePage = salePage,
                            position = index,
                            color = getGroupColor(entry.key),
                            discountPrice = getDiscountPrice(salePage)
                        )
                        listStore.salePagesByTag[entry.key]?.add(salePageItem)
                    }
                }
            } else {
                errorMessage = entry.value.message
            }
        }

        if (errorMessage.isNotEmpty()) {
            view.showErrorMessage(errorMessage)
            return
        }

        // The refresh finishes asynchronously; it hides loading again in its own finally block.
        refreshSalePages()
        view.hideLoading()
        view.mViewPagerAdapter.fragments.forEach {
            // markerPosition becomes the index of the first sale page row in each page fragment's
            // list, or -1 when there is none.
            it.itemDecoration.markerPosition = it.dataList.indexOfFirst { item -> item is SalePageItem }
        }
    }

    fun showPrompts(hashCode: Int, promptList: List<Prompt>) {
        // hashCode is the dedupe key, so a prompt set already in the recent ids is not shown
        // again.
        if (promptList.isEmpty() || repo.getPromotionStore()?.getRecentPromptIds()?.contains(hashCode) == true) {
            return
        }

        // Keeps at most the 30 most recently shown prompt ids
        val newList = (repo.getPromotionStore()?.getRecentPromptIds()?.toMutableList() ?: mutableListOf())
            .apply {
                // With 30 stored ids, index 0 (the oldest) is dropped before adding, so the list
                // stays at 30. If the promotion store is null, nothing is saved and prompts show
                // every time.
                if (size >= 30) {
                    removeAt(0)
                }
                add(hashCode)
            }

        repo.getPromotionStore()?.setRecentPromptIds(newList)

        view.showPromptMessages(LinkedList<String>(promptList.map {
            // A null message becomes an empty string, so one line is queued per prompt.
            it.message ?: ""
        }))
    }

    /**
     * Nothing changes when rootCategory is null; otherwise the new root replaces both the field
     * and the period of the current tag's first DeliveryItem.
     */
    fun updateCategoryCount(selectedCategoryCount: Int) {
        (rootCategory?.withCount(selectedCategoryCount))?.let { count ->
            rootCategory = count
            (listStore.itemsByTag[currentTagId]
                ?.firstOrNull { it is DeliveryItem } as? DeliveryItem)?.apply {
                period = count
            }
        }
    }

    /**
     * The conversion recurses over childList, and a null name becomes an empty string.
     */
    private fun Category.toCategoryNode(): CategoryTreeItem {
        return CategoryTreeItem(
            categoryId,
            name ?: "",
            count,
            childList.map { it.toCategoryNode() })
    }

    internal fun getGroupColor(tagId: String): String {
        // When no group has this tag id, the colour is an empty string.
        return promotionGroups.firstOrNull { it.tagId == tagId }?.colorCode ?: ""
    }

    /**
     * The price depends on the current time and the member collection ids, and forMember is false
     * when no member store exists.
     */
    internal fun getDiscountPrice(salePage: SalePage): DiscountPrice {
        val mapper = PricePromotionMapper()
        val originPrice = OriginalPrice(price = salePage.price, suggestPrice = salePage.suggestPrice)
        val promotionList = promotionList

        return mapper.mapDiscountPrice(
            originPrice = originPrice,
            memberCollectionIds = promotionList,
            pricePromotion = salePage.promotionPriceList?.map { PricePromotion.from(it) } ?: emptyList(),
            currentTimeStamp = System.currentTimeMillis(),
            forMember = repo.getMemberStore()?.isSuggestPriceShowPrice2() ?: false
        )
    }

    /**
     * All items are unselected first, and only items found in a successful cart response are
     * re-marked, so a failed or empty response leaves every item unselected.
     */
    fun refreshSalePages() {
        view.clearSalePages()
        listStore.allSalePageItems().forEach { item ->
            item.selected = false
        }
        scope.launch {
            try {
                val response = repo.getMatchedCartTelreMex(shopId)

                if (ApiReturnCode.from(response.returnCode) == ApiReturnCode.API0001) {
                    response.data?.let { list ->
                        if (list.isEmpty()) {
                            view.cartSalePageStore.showEmptyCart(emptyList())
                        } else {
                            val skuIds = list.map { it.saleProductSKUId.toInt() }
                            val mapper = PricePromotionMapper()
                            val newList = ArrayList(list.map {
                                // Cart lines are priced with a zero suggest price and forMember
                                // false, unlike getDiscountPrice.
                                val originPrice = OriginalPrice(price = it.price, suggestPrice = BigDecimal.ZERO)
                                val paidPrice = mapper.mapDiscountPrice(
                                    originPrice = originPrice,
                                    memberCollectionIds = promotionList,
                                    pricePromotion = it.promotionPriceList?.map { response -> PricePromotion.from(response) }
                                        ?: emptyList(),
                                    currentTimeStamp = System.currentTimeMillis(),
                                    forMember = false
                                )

                                // The copy keeps every field except price, which becomes the
                                // discounted price.
                                return@map it.copy(price = paidPrice.price)
                            })
                            applyCartQuantities(
                                skuIds = ArrayList(skuIds),
                                newList = newList
                            )
                        }
                    }
                }
            } catch (t: Throwable) {
                // Errors, including those from applyCartQuantities, are passed to highlight and
                // not rethrown; the finally block then always hides loading and ends the refresh.
                t.highlight()
            } finally {
                view.hideLoading()
                view.finishRefresh()
            }
        }
    }

    private fun isShopTarget() = mPromotionTargetType == PromotionTargetType.Shop
    /**
     * This and prepareItem only return whether the target type is Shop.
     */
    internal fun prepareSalePageItem() = isShopTarget()
    internal fun prepareItem() = isShopTarget()

    fun bindPromotionData(data: PromotionEngineDetailData?) {
        view.headerLayout.value.visibility = View.VISIBLE
        val header = view.detailHeader
        val imageUrl = data?.promotionImageUrl
        // With null data the header is still shown, with its image and member label cleared and an
        // empty title.
        if (imageUrl.isNullOrEmpty().not()) {
            header.setImage(imageUrl!!)
        } else {
            header.clearImage()
        }

        val memberLevelText = data?.promotionTopLabel
        if (memberLevelText.isNullOrEmpty().not()) {
            header.setMemberLevelText(memberLevelText!!)
        } else header.clearMemberLevelText()

        val title = data?.name ?: ""
        header.setTitle(title)

        val topBlock = data?.topBlockText ?: ""
        header.setTopBlock(topBlock)

        // Null data counts as not regular, so discount-ended info is shown.
        if (data?.isRegular != true) {
            header.setDiscountEndedInfo(data, ShowDiscountEndedDialog(view))
        } else {
            header.hideDiscountEndedInfo()
        }

        // A null or unrecognised engine type leaves the rules as they are.
        PromotionEngineTypeEnum.from(data?.promotionEngineType)?.let {
            when (it) {
                // These four types show the whole ruleList with the flag true; other types wrap
                // the single rule with false.
                PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift,
                PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift,
                PromotionEngineTypeEnum.RewardReachPriceWithPoint,
                PromotionEngineTypeEnum.RewardReachPriceWithRatePoint -> {
                    val ruleList = data?.ruleList
                    if (ruleList.isNullOrEmpty()) {
                        header.clearRules()
                    } else {
                        header.setRules(ruleList, true)
                    }
                }
                else -> {
                    val rule = data?.rule
                    if (rule.isNullOrEmpty()) {
                        header.clearRules()
                    } else {
                        header.setRules(listOf(rule), false)
                    }
                }
            }
        }

        // The listener is built even when data is null.
        header.setOnClickDetailListener(PromotionDataLambda(view, data))
    }

    @VisibleForTesting
    fun onPromotionDetailLoaded(promotionDetail: PromotionEngineDetail) {
        // Null data gives an empty category list, and a DeliveryItem is still added with the
        // previous root when no category has id 0.
        val categories = promotionDetail.data?.categoryList.orEmpty()

        val items = categories.map { it.toCategoryNode() }
        items.forEach {
            if (it.categoryId == 0) rootCategory = it
        }
        listStore.addItem(currentTagId, DeliveryItem(rootCategory))

        (view.categoryViewModel.value).submitCategories(categories)
    }

    /** Moves the basket's line (sale page, SKU, row) to the member's favourites (MoveToFavLaunch): it leaves the basket. */
    fun moveToFavAndRefresh(salePageId: Long, skuId: Long, position: Int) {
        // The launch belongs to the presenter's scope, so it is cancelled when the view is
        // destroyed.
        scope.launch { MoveToFavLaunch(showErrors, this@PromoteDetailPresenter, salePageId, skuId, position)() }
    }

    /** Keeps that the group tabs' hint was shown for a promotion of [type]: a free-gift reach-price one's key, or all others'. */
    fun setTabHintShown(type: PromotionEngineTypeEnum) {
        val key = if (type == PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift) {
            "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
        } else {
            "com.torlanix.promotion.tabhint.haveshown"
        }
        // Nothing is written when sharedPreferences is null, and apply saves asynchronously.
        repo.sharedPreferences?.edit()?.putBoolean(key, true)?.apply()
    }

    fun markInCartPages(cartSalePages: List<PromotionEngineCalculateSalePage>) {
        // Each item is compared against every cart line by salePageId as Long; this only sets
        // selected, and refreshSalePages clears it beforehand.
        listStore.allSalePageItems().forEach { item ->
            cartSalePages.forEach { cartSalePage ->
                if (cartSalePage.salePageId == item.salePage.salePageId.toLong()) {
                    item.selected = true
                }
            }
        }
    }
}
