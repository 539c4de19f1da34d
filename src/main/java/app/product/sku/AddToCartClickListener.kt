/*
 * Handles a tap on the SKU panel's add-to-cart control by checking the view model's current
 * selection and turning it into a SaleAction, analytics events and possibly a cart insertion.
 * Everything runs in the view model's scope, so _saleAction, repo, tracker and the LiveData read
 * here are all members of skuView.viewModel. A missing SKU or an out-of-range quantity ends the
 * click early. That early exit emits Empty, or SkuSelection on an out-of-stock back-in-stock page.
 * Otherwise the add-to-cart type decides between posting a basket event and emitting Checkout, or
 * logging purchase analytics and calling addToCart.
 */
package app.product.sku

import analytics.AnalyticsSessionId
import analytics.AnalyticsTracker
import android.view.View
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.event.BasketSkuEvent
import events.AppEventLogger
import app.cart2.AddToCartType
import skuoption.getSkuPropertyName
import app.pricing.SaleAction
import app.util.ThrottledClickListener

class AddToCartClickListener(
    private val skuView: ProductSkuLayout
) : ThrottledClickListener() {

    /**
     * Runs when the ThrottledClickListener base forwards a click; the view argument is not used.
     */
    override fun onThrottledClick(view: View) {
        val viewModel = skuView.viewModel
        viewModel.run {

            // 未選取規格
            val currentSkuProperty = selectedSkuProperty.value ?: run {

                _saleAction.value = SaleAction.Empty

                // Because run is inline, this return leaves onThrottledClick itself, so nothing
                // below runs without a selected SKU.
                return
            }

            // 購買量是否有超過最大購買量
            val maxQty = maxPurchaseQuantity.value!!
            val currentQty = currentPurchaseQuantity.value!!
            // The quantity must lie in 1..maxQty: with maxQty 5, quantities 0 and 6 fail. With
            // maxQty 0 the range is empty, so every quantity fails. Both !! reads require the
            // LiveData to already hold values.
            if (currentQty !in 1..maxQty) {
                val salePage = repo.dataSource.salePageInfo
                // A back-in-stock page whose selected SKU has no stock turns the tap into the
                // back-in-stock alert (or its cancelling) instead of failing silently.
                if (salePage.isBackInStock && currentSkuProperty.stockQty == 0) {

                    _saleAction.value = SaleAction.SkuSelection(
                        salePageTitle = salePage.title,
                        salePageId = salePage.salePageId.toString(),
                        skuId = currentSkuProperty.skuId.toString(),
                        skuAction = repo.dataSource.getAddToCartType()
                    )
                } else {
                    _saleAction.value = SaleAction.Empty
                }

                return
            }

            // The PromotionDetail branch never calls addToCart; every other type, BuyNow included,
            // goes through the cart insertion below.
            when (repo.dataSource.getAddToCartType()) {

                AddToCartType.PromotionDetail -> {

                    // The basket event carries the chosen points-pay pairing from
                    // currentPointsPay, which OptionSelectHandler sets; the three points fields
                    // are null while it is unset.
                    AppEventLogger.getDefault().post(
                        BasketSkuEvent(
                            currentSkuProperty.skuId.toInt(),
                            currentPurchaseQuantity.value!!,
                            getSkuPropertyName(
                                currentSkuProperty.propertyNameSet,
                                repo.dataSource.salePageInfo.saleProductMinorGroupList
                            ),
                            currentSkuProperty.promotionPrice.price,
                            repo.dataSource.salePageInfo.title,
                            currentPointsPay?.pairsPoints,
                            currentPointsPay?.pairsPrice,
                            currentPointsPay?.pointsPayId
                        )
                    )

                    val trackedInfo = tracker.dataSource
                    val context = tracker.context
                    AnalyticsTracker.getInstance().trackGaEventTriple(
                        trackedInfo.addShoppingCartMode.getSubtitle(context),
                        trackedInfo.addShoppingCartMode.getTitle(context),
                        trackedInfo.salePageInfo.salePageId.toString()
                    )

                    // Checkout is emitted only after both events have been posted.
                    _saleAction.value = SaleAction.Checkout
                }

                else -> {

                    val qty = currentPurchaseQuantity.value!!

                    val pageInfo = requestPageInfo.value ?: ""

                    // One event id is passed to both the Fb event and trackAddToCart below, so the
                    // two records share the same identifier.
                    val eventId = AnalyticsSessionId.create()
                    val trackedInfo = tracker.dataSource
                    val context = tracker.context
                    // BuyNow uses the alternate Fb event, which is not given the quantity; every
                    // other type reports qty.
                    if (trackedInfo.getAddToCartType() == AddToCartType.BuyNow) {
                        AnalyticsTracker.trackFbAlternateAddToCart(
                            context,
                            currentSkuProperty.promotionPrice.price.toDouble(),
                            trackedInfo.salePageInfo.salePageId,
                            trackedInfo.salePageInfo.title,
                            eventId
                        )
                    } else {
                        AnalyticsTracker.trackFbAddToCart(
                            context,
                            currentSkuProperty.promotionPrice.price.toDouble(),
                            trackedInfo.salePageInfo.salePageId,
                            trackedInfo.salePageInfo.title,
                            qty,
                            eventId
                        )
                    }

                    AnalyticsTracker.getInstance().apply {
                        trackAddToCart(
                            qty.toLong(),
                            trackedInfo.salePageInfo.salePageId.toString(),
                            trackedInfo.salePageInfo.title,
                            currentSkuProperty.promotionPrice.price.toDouble(),
                            currentSkuProperty.skuId.toString(),
                            getSkuPropertyName(currentSkuProperty.propertyNameSet, trackedInfo.salePageInfo.saleProductMinorGroupList),
                            trackedInfo.getAddToCartType().getAddToCartTypeForFA(context),
                            null,
                            pageInfo,
                            trackedInfo.salePageInfo.shopCategoryId.toString(),
                            eventId
                        )
                    }

                    AnalyticsTracker.getInstance().trackGaEventTriple(
                        trackedInfo.addShoppingCartMode.getSubtitle(context),
                        trackedInfo.addShoppingCartMode.getTitle(context),
                        trackedInfo.salePageInfo.salePageId.toString()
                    )

                    // The option is built only while regular-order options are displayed. The qty
                    // inside shadows the outer one and holds the chosen number of regular-order
                    // times, not the purchase quantity.
                    val optionItem = displayedRegularOrderOptions.value?.let { option ->
                        val qty = regularOrderTimesSelectionState.value!!
                        val selectedBuyType = option.buyTypes.find { it.isSelected }
                        val grouping = option.groupings.find { it.isSelected }
                        val buyOnce = BuyTypeOption.from(selectedBuyType?.id?.toIntOrNull())
                        // 非單次購買且未選取配送週期時不帶選項
                        if (buyOnce != BuyTypeOption.OnlyOnce && grouping == null) {
                            null
                        } else {
                            // A one-time purchase with no grouping selected sends grouping 0, as
                            // does a selected grouping whose id is not numeric.
                            InsertItemOption(
                                buyType = buyOnce.value,
                                grouping = grouping?.id?.toIntOrNull() ?: 0,
                                qty = qty
                            )
                        }
                    }

                    val currentQty = currentPurchaseQuantity.value!!

                    // addToCart gets a null option when no regular-order options are shown, or
                    // when a repeating buy type has no grouping selected.
                    addToCart(
                        currentQty,
                        currentSkuProperty,
                        optionItem
                    )
                }
            }
        }
    }
}
