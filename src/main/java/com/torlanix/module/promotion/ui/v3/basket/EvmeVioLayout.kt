/*
 * Shows a basket panel on a promotion page that slides up over a calculate bar and lists the
 * chosen sale-page lines, grouped by promotion group. The lines live in mItemManager's
 * calculateRequest. Every change follows the same path: change that list, call
 * mListener.onDataChanged, rebuild the adapter items with setAdapterData, then refresh the empty
 * state and the bottom button and send the request through EvmeVioContext for a promotion
 * calculation, whose result bindPromotionData shows. initialize must run first because it sets the
 * lateinit builder, group list and activity, and setOnBasketItemClickListener must set mListener
 * before any path that calls it. submitToCart sends the lines to the cart and compares them with
 * the private telreMex list of lines already in the cart.
 */
package com.torlanix.module.promotion.ui.v3.basket

import analytics.AnalyticsSessionId
import analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiReturnCode
import core.GsonHolder
import app.modules.AnalyticsHolder
import cart.BasketEventListener
import app.helper.ShoppingCartCountHelper
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateData
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import com.torlanix.ui.ProductBottomButton
import app.dialog.AlertDialogHelper
import app.util.EnumUtils
import app.util.findViewByView
import navigation.LoginRouter
import app.deeplink.ShoppingCartRouter
import v4.PriceFormatter
import promotion.R
import app.evmevio.BasketItemDecoration
import app.evmevio.BasketItemListener
import app.loyaltypoint.BottomSheetClickListener
import app.evmevio.EvmeVioCallback
import app.evmevio.EvmeVioContext
import app.evmevio.PromotionCalculateRequestBuilder
import app.evmevio.SellingQtyCallback
import app.cart.item.SalePageItem
import session.CartActions
import app.text.span.appendWithSpans
import app.theme.DimensionUtils
import app.navigation.ToastUtils
import java.math.BigDecimal
import base.R as BaseR
import core.R as CoreR

/**
 * Acts as the bottom button's AddToCartCallback, so that button's cart action reaches submitToCart
 * through onCartAction.
 */
class EvmeVioLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), ProductBottomButton.AddToCartCallback {

    companion object {
        private const val ZERO_INDEX = 0

        /** The switch bar's tap (app.loyaltypoint.BottomSheetClickListener kind 1): opens the basket, or closes it. */
        @JvmStatic
        fun onSwitchClick(layout: EvmeVioLayout) = with(layout) {
            mListener.onEventTracked("basketSwitch")
            // mCalculateShadow doubles as the open flag: it becomes VISIBLE only when an open
            // animation ends and GONE when a close animation ends, so GONE means closed or still
            // unopened.
            if (mCalculateShadow.visibility == View.GONE) {
                animateBasket(BasketState.OpenBasket)
            } else {
                closeBasket()
            }
        }
    }

    /**
     * bindPromotionData reads this. With PayTypeReachPriceWithAmount it leaves out the
     * struck-through original price, and null counts as any other type.
     */
    var promotionEngineType: PromotionEngineTypeEnum? = null
    private lateinit var mFragmentActivity: FragmentActivity
    private lateinit var mListener: BasketListener
    /**
     * Its order sets the order of the adapter's sections and which group a line falls under;
     * initialize sets it.
     */
    private lateinit var promoteGroupList: List<PromotionEngineGroup>

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    lateinit var mItemManager: PromotionCalculateRequestBuilder
    /**
     * Passed as setAdapterData's isInit on every rebuild, so the item decoration's group positions
     * are refreshed only when this is true.
     */
    private var isCompact = false
    /**
     * goToShoppingCart uses it to choose between refreshing the cart and finishing the activity,
     * or opening the cart page.
     */
    private var fromShoppingCart = false
    /**
     * The view fields below are looked up inside this layout, whose children init inflates.
     */
    private val mSwitchLayout by findViewByView<RelativeLayout>(R.id.basket_switch_layout, this)
    private val mItemLayout by findViewByView<ConstraintLayout>(R.id.basket_item_layout, this)
    private val mCalculateLayout by findViewByView<LinearLayout>(R.id.basket_calculate_layout, this)
    private val mRecyclerView by findViewByView<MaxHeightRecyclerView>(R.id.basket_item_recycler_view, this)
    private val mTotal by findViewByView<TextView>(R.id.basket_promotion_total, this)
    private val mConditionTitle by
        findViewByView<TextView>(R.id.basket_promotion_condition_title, this)
    private val mRecommendTitle by
        findViewByView<TextView>(R.id.basket_promotion_recommend_title, this)
    private val mEmptyText by findViewByView<TextView>(R.id.empty_text, this)
    private val mCalculateShadow by findViewByView<View>(R.id.calculate_view_shadow, this)
    private val mSwitchBtnArrow by findViewByView<ImageView>(R.id.basket_switch_btn, this)
    private val mTag by findViewByView<TextView>(R.id.basket_promotion_tag, this)
    private val mLogin by findViewByView<TextView>(R.id.basket_promotion_login, this)
    /**
     * Visible while the basket is open (set as the open animation starts) and gone from the start
     * of a close; auto-open and auto-close checks test it.
     */
    private val mCollapseView by findViewByView<View>(R.id.basket_collapse_view, this)
    private val mProductBottomButton by
        findViewByView<ProductBottomButton>(R.id.promotion_bottom_button_all, this)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    var mBasketApiClient = EvmeVioContext(context)

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    val mAdapter = EvmeVioAdapter()
    private val itemDecoration = BasketItemDecoration()
    /**
     * Set when refreshBasket skips notifyDataSetChanged while the basket is closed; the next open
     * does the notify and clears it.
     */
    private var needsNotify = false

    /**
     * Callbacks to the host page; setOnBasketItemClickListener also gives the same listener to the
     * adapter.
     */
    interface BasketListener {
        fun onRequestStart()
        fun onRequestEnd()
        fun onItemClicked(salePageId: Int, saleProductId: Long, qty: Long, cartItemIdentity: String)
        fun onItemUpdated(salePageId: Int, saleProductId: Int, price: String, skuDisplayTitle: String, saleProductTitle: String, maxQty: BigDecimal)
        fun onItemQtyChanged(salePageId: Int, saleProductId: Long, qty: Long, cartItemIdentity: String)
        fun onItemSkuChanged(salePageId: Int, saleProductId: Int, price: String, skuDisplayTitle: String, saleProductTitle: String, maxQty: BigDecimal)
        fun onItemAdded(salePageId: Long)
        fun onItemRemoved(salePageId: Int)
        fun onMessage(message: String)
        fun onLoaded()
        fun onRefreshed()
        fun onDataChanged()
        fun onEventTracked(message: String)
    }

    init {
        // attachToRoot is true, so the inflated views become children of this RelativeLayout and
        // the view fields can find them.
        LayoutInflater.from(context).inflate(R.layout.promotion_engine_basket_layout, this, true)
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.addItemDecoration(itemDecoration)
        mRecyclerView.adapter = mAdapter
        mLogin.setOnClickListener { onLoginClicked() }
        mCollapseView.setOnClickListener { closeBasket() }
        // The basket starts pushed down below the visible area
        val translation = DimensionUtils.dpToPx(113F, getContext().resources.displayMetrics)
        // translationYBy is relative, so every later animateBasket delta adds to this starting
        // 113dp offset and does not replace it.
        mItemLayout.animate().setDuration(0).translationYBy(translation.toFloat()).start()
        mSwitchLayout.animate().setDuration(0).translationYBy(translation.toFloat()).start()
        mProductBottomButton.setButtonClickListener(this)
    }

    /**
     * Ignored until initialize has created mItemManager, since submitToCart reads it.
     */
    override fun onCartAction(updateOnly: Boolean) {
        if (::mItemManager.isInitialized) {
            submitToCart(updateOnly)
        }
    }

    /**
     * Built from mItemManager on each call, so every caller sees the current lines.
     */
    fun getBasketItemList(): List<PromotionEngineCalculateSalePage> = mItemManager.buildTelreMex()

    /** The basket's lines, as the promotion page's presenter reads them. */
    val basketItemList: List<PromotionEngineCalculateSalePage>
        /**
         * Without JvmName this getter would compile to getBasketItemList(), the same JVM signature
         * as the function above.
         */
        @JvmName("basketItemListValue") get() = getBasketItemList()

    /** The member's cart lines the promotion matches (the page's refresh) become the basket's lines; none, an empty basket. */
    fun setCartSalePages(cartSalePages: List<PromotionEngineCalculateSalePage>) = setBasketData(ArrayList(cartSalePages))

    /**
     * setBasketItems clears every line in the request, and only reports each given entry's
     * salePageId through onItemAdded.
     */
    fun showEmptyCart(cartSalePages: List<PromotionEngineCalculateSalePage>) = setBasketItems(cartSalePages)

    /** A line moved to the member's favourites leaves the basket (MoveToFavCollector). */
    fun removeBasketItem(salePageId: Long, skuId: Long, position: Int) = removeItem(salePageId, skuId, position)

    /**
     * Only distinct salePageIds, so two SKUs of one sale page give one entry.
     */
    fun getBasketMap(): Set<Long> = mItemManager.calculateRequest.telreMex.map { it.salePageId }.toSet()

    /**
     * Each line goes under the first group, in promoteGroupList order, whose tagId is among the
     * line's tags, and under "" if none matches. With groups [A, B] and tags [B, A] the key is A.
     * buildMap keeps the keys in insertion order.
     */
    fun getGroupedBasketItemList(): Map<String, List<PromotionEngineCalculateSalePage>> {
        return buildMap<String, MutableList<PromotionEngineCalculateSalePage>> {
            mItemManager.buildTelreMex().forEach { basketItem ->
                val groupId =
                    promoteGroupList.firstOrNull { group -> basketItem.salePagePromotionTags?.firstOrNull { it == group.tagId } != null }?.tagId
                        ?: ""
                getOrPut(groupId) { mutableListOf() }.add(basketItem)
            }
        }
    }

    fun addSkuToBasket(
        wrapper: SalePageItem, skuId: Int, qty: Int, skuProperty: String, price: BigDecimal,
        isSelling: Boolean, title: String, tagId: String, pairsPoints: Int?,
        pairsPrice: BigDecimal?, pointsPayId: Int?, listener: BasketItemListener,
    ) {
        val productId = wrapper.salePage.salePageId
        val salePageImageUrl = wrapper.salePage.salePageImageUrl
        // The first add to an empty basket opens the panel, unless it is already open.
        if (getBasketItemList().isEmpty() && mCollapseView.visibility == View.GONE) {
            animateBasket(BasketState.OpenBasket)
        }
        // Everything below runs in the async callback, so the line appears only after the selling
        // quantity returns.
        mBasketApiClient.getSellingQtyNew(skuId, object : SellingQtyCallback {
            override fun onSellingQtyLoaded(newMaxQty: Int) {
                // The requested qty is the number of units to add (the builder adds it to a line
                // already in the basket); the existing basket qty only counts towards the limit.
                val currentQty = mItemManager.calculateRequest.telreMex.find { it.salePageId == productId.toLong() && it.saleProductSKUId == skuId.toLong() }?.qty
                    ?: 0
                // isSelling adds qty with no limit check. Otherwise a total over the limit adds
                // only the rest: basket 3, qty 4, limit 5 gives 3 + 4 = 7 > 5, so 2 are added and
                // onReachMaxQty(5) is called.
                when {
                    isSelling -> mItemManager.addSalePage(
                        productId,
                        skuId,
                        qty,
                        price,
                        salePageImageUrl,
                        skuProperty,
                        title,
                        newMaxQty,
                        tagId,
                        pairsPoints,
                        pairsPrice,
                        pointsPayId
                    )

                    currentQty + qty > newMaxQty -> mItemManager.addSalePage(
                        productId,
                        skuId,
                        newMaxQty - currentQty,
                        price,
                        salePageImageUrl,
                        skuProperty,
                        title,
                        newMaxQty,
                        tagId,
                        pairsPoints,
                        pairsPrice,
                        pointsPayId
                    ).also {
                        listener.onReachMaxQty(newMaxQty)
                    }

                    else -> mItemManager.addSalePage(
                        productId,
                        skuId,
                        qty,
                        price,
                        salePageImageUrl,
                        skuProperty,
                        title,
                        newMaxQty,
                        tagId,
                        pairsPoints,
                        pairsPrice,
                        pointsPayId
                    )
                }
                mListener.onDataChanged()
                setAdapterData(isCompact)
                refreshBasket(false)
            }
        })
    }

    /**
     * Recalculates, then notifies the adapter at once when there is one line, when isInit is true,
     * or when the basket is open. If none of these holds, the notify is left to the next open
     * through needsNotify.
     */
    fun refreshBasket(isInit: Boolean) {
        updateEmptyState()
        updateBottomButtonMode()
        requestCalculate(false)
        when {
            getBasketItemList().size == 1 -> mAdapter.notifyDataSetChanged()
            isInit -> mAdapter.notifyDataSetChanged()
            mCalculateShadow.visibility == View.VISIBLE -> mAdapter.notifyDataSetChanged()
            else -> needsNotify = true
        }
    }

    /**
     * Serializes the whole calculateRequest with Gson. When isSwitchCategory is true, the switch
     * bar is shown on failure and on success alike, undoing the alpha 0 from setBasketItems.
     */
    fun requestCalculate(isSwitchCategory: Boolean) {
        mBasketApiClient.getPromotionEngineData(
            GsonHolder.gson.toJson(mItemManager.calculateRequest),
            object : EvmeVioCallback {
                override fun onFailure() {
                    if (isSwitchCategory) {
                        showSwitchLayout()
                    }
                }

                override fun onResult(basket: PromotionEngineCalculateReturnCode) {
                    if (isSwitchCategory) {
                        showSwitchLayout()
                    }
                    // API0001 binds the totals and API0009 passes the message to the host. Any
                    // other result leaves the bar as it was.
                    when (EnumUtils.findEnumByName(basket.returnCode, ApiReturnCode.values())) {
                        ApiReturnCode.API0001 -> bindPromotionData(basket.data)

                        ApiReturnCode.API0009 -> mListener.onMessage(basket.message ?: "")
                        else -> return
                    }
                }
            })
    }

    /**
     * Puts the switch bar just above the calculate bar and the items layout at the calculate bar's
     * top (the closed position), then fades the switch bar in.
     */
    private fun showSwitchLayout() {
        mSwitchLayout.y = mCalculateLayout.y - mSwitchLayout.height
        mItemLayout.y = mCalculateLayout.y
        mSwitchLayout.animate().setDuration(100).alpha(1F).start()
    }

    /**
     * Builds the condition line from the condition title plus the discount title. Once the
     * threshold is reached, it appends the original price struck through, and the recommend title
     * moves from mRecommendTitle to mTotal.
     */
    private fun bindPromotionData(data: PromotionEngineCalculateData?) {
        var originalPrice = ""
        val discountTitle = PriceFormatter.formatTitle(data?.promotionDiscountTitle ?: "")
        val conditionTitle = PriceFormatter.formatTitle(data?.promotionConditionTitle ?: "")
        val recommendTitle = PriceFormatter.formatTitle(data?.recommendConditionTitle ?: "")
        val tags = data?.tags
        if (!tags.isNullOrBlank()) {
            mTag.text = tags
            mTag.visibility = View.VISIBLE
        } else {
            mTag.visibility = View.GONE
        }
        val builder = SpannableStringBuilder()
        if (!discountTitle.isNullOrEmpty()) {
            builder.append("$conditionTitle $discountTitle")
            // The red span starts at conditionTitle.length, so it also covers the space. "Buy 2"
            // plus "10% off" gives "Buy 2 10% off", which is red from index 5 to 13.
            if (data != null && data.isReachedDiscountThreshold) {
                // Highlight the discount part that follows the condition title
                builder.setSpan(
                    ForegroundColorSpan(resources.getColor(CoreR.color.cms_color_regularRed)),
                    conditionTitle.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            builder.append(conditionTitle)
        }
        // A null data makes both sides null, so no original price is formatted. Equal totals also
        // leave originalPrice empty.
        if (data?.totalPrice != data?.totalOriginalPrice) {
            val formatResult = PriceFormatter.formatPrice(data?.totalOriginalPrice)
            formatResult.isOriginalPrice = true
            originalPrice = formatResult.toString()
        }
        if (data != null && data.isReachedDiscountThreshold) {
            if (promotionEngineType != PromotionEngineTypeEnum.PayTypeReachPriceWithAmount) {
                // When originalPrice is empty, only the two spaces are added visibly.
                builder.append("  ")
                builder.appendWithSpans(
                    originalPrice,
                    StrikethroughSpan(),
                    ForegroundColorSpan(resources.getColor(CoreR.color.cms_color_black_40, null)),
                    AbsoluteSizeSpan(10, true)
                )
            }
            mRecommendTitle.visibility = View.GONE
            if (recommendTitle.isNotEmpty()) {
                mTotal.visibility = View.VISIBLE
                mTotal.text = recommendTitle
            } else {
                mTotal.visibility = View.GONE
            }
        } else {
            mTotal.visibility = View.GONE
            if (recommendTitle.isNotEmpty()) {
                mRecommendTitle.visibility = View.VISIBLE
                mRecommendTitle.text = recommendTitle
            } else {
                mRecommendTitle.visibility = View.GONE
            }
        }
        mConditionTitle.text = builder
    }

    /**
     * qty is a delta added to the matching line, with no selling-limit check. If no line matches,
     * nothing changes, but the basket is still rebuilt and recalculated.
     */
    fun updateItemQty(salePageId: Int, skuId: Int, qty: Int) {
        mItemManager.calculateRequest.telreMex.find { it.salePageId == salePageId.toLong() && it.saleProductSKUId == skuId.toLong() }
            ?.let {
                it.qty = it.qty + qty
            }
        mListener.onDataChanged()
        setAdapterData(isCompact)
        refreshBasket(false)
    }

    /**
     * The list and the condition title show only with lines; otherwise only the empty text shows.
     */
    fun updateEmptyState() {
        if (getBasketItemList().isNotEmpty()) {
            mConditionTitle.visibility = View.VISIBLE
            mEmptyText.visibility = View.GONE
            mRecyclerView.visibility = View.VISIBLE
        } else {
            mConditionTitle.visibility = View.GONE
            mEmptyText.visibility = View.VISIBLE
            mRecyclerView.visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the running slide and rotate animations so their listeners do not keep changing
        // views after detach.
        mItemLayout.animate().cancel()
        mSwitchLayout.animate().cancel()
        mSwitchBtnArrow.animate().cancel()
        mBasketApiClient.disposables.clearDisposables()
    }

    /**
     * Clears every line in the request and hides the switch bar until requestCalculate(true)
     * answers. With a non-empty listItem it only reports each salePageId to the host and does not
     * put it back into the basket.
     */
    fun setBasketItems(listItem: List<PromotionEngineCalculateSalePage>) {
        mSwitchLayout.alpha = 0F
        mItemManager.calculateRequest.telreMex.clear()
        if (listItem.isEmpty()) {
            // Posted so that y and height hold measured values after the next layout pass.
            this@EvmeVioLayout.post {
                this@EvmeVioLayout.mItemLayout.translationY =
                    mCalculateLayout.y - mSwitchLayout.height + this@EvmeVioLayout.mCalculateLayout.height.toFloat()
            }
        } else {
            for (i in listItem.indices) {
                mListener.onItemAdded(listItem[i].salePageId)
            }
        }
        mListener.onDataChanged()
        requestCalculate(true)
        setAdapterData(isCompact)
        updateEmptyState()
        updateBottomButtonMode()
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun closeBasket() = animateBasket(BasketState.CloseBasket)

    /**
     * Lines known to be in the cart. setBasketData sets it, and each successful addToCart replaces
     * it with the basket's lines. removeItemsNotInBasket and addToCart compare against it.
     */
    private var telreMex = ArrayList<PromotionEngineCalculateSalePage>()

    /**
     * First removes from the cart what this list holds but the basket no longer has. Then, only
     * with a non-empty basket, it sends the lines and brackets the request with onRequestStart and
     * onRequestEnd.
     */
    fun submitToCart(updateOnly: Boolean) {
        // Items that were in the original list but are no longer in the basket
        mBasketApiClient.removeItemsNotInBasket(telreMex, getBasketItemList())
        if (getBasketItemList().isNotEmpty()) {
            mListener.onEventTracked("basketGoToShoppingCart")
            mListener.onRequestStart()
            val map = getBasketItemList()
            mBasketApiClient.addToCart(map, telreMex, object : BasketEventListener {
                override fun onItemAdded(salePageId: Long) {}

                // Serves as the completion callback: cart count refresh, request end, analytics,
                // then a dialog for a non-empty message, or else navigation or a toast.
                override fun onMessage(message: String) {
                    ShoppingCartCountHelper.refreshCartCount(null)
                    mListener.onRequestEnd()
                    val basketItemList = getBasketItemList()
                    // The cart now holds the basket's lines: a later add compares against them.
                    telreMex = ArrayList(basketItemList)
                    if (updateOnly) {
                        // With updateOnly, the basket is then emptied through setBasketItems
                        // before going to the cart.
                        setBasketItems(basketItemList)
                    } else {
                        mListener.onLoaded()
                    }
                    AnalyticsTracker.getInstance().refreshUserData()
                    // Logs each line with logAddToCart (fixed count 1) and trackAddToCart (the
                    // line's qty), each with a session id fetched for that line.
                    for (basketItem in basketItemList) {
                        val sessionId = AnalyticsSessionId.getSessionId()
                        AnalyticsTracker.getInstance().logAddToCart(
                            context,
                            basketItem.price.toDouble(),
                            basketItem.salePageId.toInt(),
                            basketItem.saleProductTitle ?: "",
                            1,
                            sessionId
                        )
                        AnalyticsTracker.getInstance().trackAddToCart(
                            basketItem.qty.toLong(),
                            basketItem.salePageId.toString(),
                            basketItem.saleProductTitle,
                            basketItem.price.toDouble(),
                            basketItem.saleProductSKUId.toString(),
                            basketItem.skuDisplayTitle,
                            context.getString(CoreR.string.fa_promotion_detail),
                            null,
                            basketItem.salePageImageUrl,
                            null,
                            sessionId
                        )
                    }
                    if (message.isNotEmpty()) {
                        // With a message, the cart or close step waits until the dialog's button
                        // is pressed.
                        AlertDialogHelper.showMessage(context, message, DialogInterface.OnClickListener { _, _ ->
                            if (updateOnly) {
                                goToShoppingCart()
                            } else {
                                closeBasket()
                            }
                        })
                    } else if (updateOnly) {
                        goToShoppingCart()
                    } else {
                        closeBasket()
                        ToastUtils.showToast(BaseR.string.add_cart_success, context)
                    }
                }
            })
        }
    }

    /**
     * Always closes the panel first.
     */
    private fun goToShoppingCart() {
        closeBasket()
        if (fromShoppingCart) {
            AnalyticsHolder.getInstance().shoppingCartManager().refresh(CartActions.CartAction.GetShoppingCart)
            mFragmentActivity.finish()
        } else {
            ShoppingCartRouter(context).openShoppingCart()
        }
    }

    /**
     * Removes every line with this sale page and SKU. position must be the row's adapter index,
     * because the remove and range notifications use it.
     */
    fun removeItem(productId: Long, skuId: Long, position: Int) {
        mItemManager.calculateRequest.telreMex.removeAll {
            it.salePageId == productId && it.saleProductSKUId == skuId
        }
        mListener.onDataChanged()
        setAdapterData(isCompact)
        updateEmptyState()
        updateBottomButtonMode()
        requestCalculate(false)
        // The divider refresh and the range rebind are posted after the remove animation starts;
        // the auto-close waits for the next frame too.
        mAdapter.notifyItemRemoved(position)
        this@EvmeVioLayout.post {
            mRecyclerView.invalidateItemDecorations()
        }
        this@EvmeVioLayout.post {
            // Rebinds the rows that moved up: with 4 rows left after removing index 1, the range
            // is (1, 3).
            mAdapter.notifyItemRangeChanged(position, mAdapter.itemCount - position)
        }
        if (getBasketItemList().isEmpty() && mCollapseView.visibility == View.VISIBLE) {
            this@EvmeVioLayout.post {
                closeBasket()
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setAdapterData(isInit: Boolean) {
        val basketItemList = mutableListOf<PromotionEngineCalculateSalePage>()
        val positionList = mutableListOf<Int>()
        val groupMarkList = mutableListOf<Int>()
        promoteGroupList.forEach { group ->
            getGroupedBasketItemList()[group.tagId]?.takeIf { it.isNotEmpty() }?.let { items ->
                groupMarkList.add(basketItemList.size)
                basketItemList.addAll(items)
                positionList.add(basketItemList.size - 1)
            }
        }
        if (isInit) {
            itemDecoration.positions.apply {
                clear()
                addAll(positionList)
                // The last group's end is dropped, so the decoration gets [1] in that example and
                // draws no divider after the final group.
                if (isNotEmpty()) {
                    remove(last())
                }
            }
        }
        mAdapter.items.clear()
        basketItemList.forEachIndexed { index, item ->
            mAdapter.items.add(
                EvmeVioAdapter.ItemWrapper(
                    item,
                    promoteGroupList.find { it.tagId == item.salePagePromotionTags?.get(0) },
                    groupMarkList.contains(index),
                    isInit
                )
            )
        }
    }

    /** The login link's action (its click, and a login dialog's button: DialogClickListener): the login page. */
    fun onLoginClicked() = LoginRouter(context).open()

    fun setBasketLoginVisibility(show: Boolean) {
        if (show) {
            mLogin.visibility = View.VISIBLE
        } else {
            mLogin.visibility = View.GONE
        }
    }

    /**
     * The host must call this before any path that uses mListener, including a calculation result
     * that carries a message.
     */
    fun setOnBasketItemClickListener(listener: BasketListener) {
        mAdapter.mListener = listener
        this.mListener = listener
    }

    /**
     * Slides the items layout and the switch bar by the same relative delta. Closing moves the
     * items' top to the calculate bar's y; opening moves their bottom there. With calculate y 900,
     * items y 900 and height 400, opening moves by -400 and the next close by +400.
     */
    fun animateBasket(state: BasketState) {
        val translation: Int
        var rotation = 0F
        when (state) {
            BasketState.CloseBasket -> {
                mCollapseView.visibility = View.GONE
                translation = (mCalculateLayout.y - mItemLayout.y).toInt()
            }

            BasketState.OpenBasket -> {
                // Does the notify that refreshBasket skipped while closed, and scrolls to the top.
                if (needsNotify) {
                    mAdapter.notifyDataSetChanged()
                    mRecyclerView.scrollToPosition(ZERO_INDEX)
                    needsNotify = false
                }
                mCollapseView.visibility = View.VISIBLE
                rotation = 180F
                translation = (mCalculateLayout.y - mItemLayout.y - mItemLayout.height).toInt()
            }
        }
        mItemLayout.animate().setDuration(300).translationYBy(translation.toFloat())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Both bars are disabled during the 300 ms slide, so a tap cannot start an
                    // opposite animation halfway.
                    mSwitchLayout.isEnabled = false
                    mCalculateLayout.isEnabled = false
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Comparing names gives the same result as state == BasketState.CloseBasket.
                    if (BasketState.CloseBasket.name == state.name) {
                        mCalculateShadow.visibility = View.GONE
                    } else {
                        mCalculateShadow.visibility = View.VISIBLE
                    }
                    mSwitchLayout.isEnabled = true
                    mCalculateLayout.isEnabled = true
                }
            }).start()
        mSwitchLayout.animate().setDuration(300).translationYBy(translation.toFloat()).start()
        mSwitchBtnArrow.animate().setDuration(300).rotation(rotation).start()
    }

    /**
     * Must run before the basket is used. It sets the lateinit activity, builder and groups, and
     * wires the two bar taps.
     */
    fun initialize(
        activity: FragmentActivity, memberId: Int, shopId: Int, fromShoppingCart: Boolean,
        groupList: ArrayList<PromotionEngineGroup>, isCompact: Boolean,
    ) {
        this.mFragmentActivity = activity
        this.fromShoppingCart = fromShoppingCart
        this.isCompact = isCompact
        mItemManager = PromotionCalculateRequestBuilder(memberId, shopId)
        this.promoteGroupList = groupList
        updateBottomButtonMode()
        mSwitchLayout.setOnClickListener(BottomSheetClickListener(this, 1))
        // Does the same open/close toggle as onSwitchClick, but tracks a different event name.
        mCalculateLayout.setOnClickListener {
            mListener.onEventTracked("basketCalculateLayout")
            if (mCalculateShadow.visibility == View.GONE) {
                animateBasket(BasketState.OpenBasket)
            } else {
                closeBasket()
            }
        }
        // Runs once during setup; with an empty basket it only removes items from telreMex
        // that are not in the basket and then returns.
        submitToCart(false)
        // Sends the empty request at once, so the bar shows the calculated titles before any line
        // is added.
        requestCalculate(false)
    }

    /**
     * Keeps the given list itself as the cart snapshot (setCartSalePages passes a copy), then
     * rebuilds the basket from it. The open check runs before the lines are cleared, so it tests
     * the old basket.
     */
    fun setBasketData(telreMex: ArrayList<PromotionEngineCalculateSalePage>) {
        this.telreMex = telreMex
        if (getBasketItemList().isEmpty() && mCollapseView.visibility == View.GONE) {
            animateBasket(BasketState.OpenBasket)
        }
        mItemManager.calculateRequest.telreMex.clear()
        mAdapter.notifyDataSetChanged()
        telreMex.forEach { salePage ->
            val isTagFind = salePage.salePagePromotionTags?.find { tag ->
                promoteGroupList.any { it.tagId == tag }
            }
            mItemManager.addSalePage(
                salePage.salePageId.toInt(),
                salePage.saleProductSKUId.toInt(),
                salePage.qty,
                salePage.price,
                salePage.salePageImageUrl ?: "",
                salePage.skuDisplayTitle ?: "",
                salePage.saleProductTitle ?: "",
                salePage.maxQty ?: 0,
                isTagFind ?: "",
                salePage.pairsPoints,
                salePage.pairsPrice,
                salePage.pointsPayId
            )
        }
        mListener.onDataChanged()
        setAdapterData(isCompact)
        refreshBasket(true)
    }

    /**
     * With no lines the button goes to Not_Choose mode; any line sets Normal.
     */
    fun updateBottomButtonMode() {
        when {
            getBasketItemList().isEmpty() -> {
                mProductBottomButton.setMode(ProductBottomButton.ButtonMode.Not_Choose)
            }

            else -> {
                mProductBottomButton.setMode(ProductBottomButton.ButtonMode.Normal)
            }
        }
    }

    enum class BasketState {
        OpenBasket, CloseBasket
    }
}
