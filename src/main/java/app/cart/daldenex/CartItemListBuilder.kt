/*
 * Builds the ordered list of rows for the shopping cart screen from a promotion response and hands
 * it to the presenter's view. invoke reads the cart data through the sorter and builds each
 * section into its own list: temperature groups, blocked sale pages, unmapped shipping items,
 * promotions, free gifts, designated payments, cart discounts, bonus points, hints and a cart
 * header. Each list is appended to one working list, so the order of the regions below is the
 * display order. Sale page rows are then marked selected from the response's reward entries. The
 * rows are appended to pageState.buffer.items, shown through the view, and the total price is
 * shown last.
 */
package app.cart.daldenex

import app.cart.promotion.CartPromotionBuilder
import app.checksale.FreezerItem
import app.checksale.HintItem
import app.checksale.RefrigeratorItem
import app.checksale.ShippingSalePageItem
import app.checksale.ShoppingCartItem
import app.shoppingcart.salepage.QuantityEditableSalePageItem
import app.shoppingcart.salepage.SalePageItemType17
import app.shoppingcart.salepage.SalePageItemType27
import app.shoppingcart.salepage.SalePageItemType29
import app.shoppingcart.salepage.SalePageItemType4
import app.shoppingcart.salepage.UnmappedShippingAreaItem
import app.shoppingcart.salepage.UnmappedShippingTypeItem
import app.shoppingcart.service.StringResourceIds
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.PayShippingIntersectionStatus
import com.torlanix.data.model.shoppingcart.v4.PromotionDisplayType
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef
import com.torlanix.data.model.shoppingcart.v4.getStepToShow
import compat.CompatibilityState
import app.cart.promotion.model.FreeGiftSectionHeader
import app.cart.promotion.model.MatchedFreeGiftItem
import app.cart.promotion.model.PromotionWrapper
import payment.DesignatedPaymentItem
import payment.DesignatedPaymentSection
import v4.PriceFormatter
import promotion.RewardPointPromotionWrapper
import promotion.SpacerItem
import promotion.item.PromotionMatchHeader
import promotion.item.PromotionNonMatchHeader
import promotion.item.PromotionTitleHeader
import session.PeriodSalePageWrapper
import session.SalePageCounts
import session.SalePageWrapper2
import shipping.RetailStoreMode
import app.base2.StringUtils
import java.math.BigDecimal

/**
 * Implements the function type (ShoppingCartPromotionResponse) -> Unit, so an instance can be
 * passed directly as the callback for a promotion response. pageState supplies the view and the
 * buffer that receive the rows.
 */
class CartItemListBuilder(
    val sorter: CartPromotionBuilder,
    val pageState: ShoppingCartPresenter,
    val shoppingCart: ShoppingCartV4?
) : (ShoppingCartPromotionResponse) -> Unit {
    /**
     * Runs as a single pass with no early return from invoke. Every region tolerates missing cart
     * data, so a null cart still reaches the view calls at the end, with only the rows that need
     * no cart data.
     */
    override fun invoke(response: ShoppingCartPromotionResponse) {
        sorter.apply {
            // Temporary storage for building cart item list
            val tempSalePageWrappers = mutableListOf<SalePageCounts>()

            // region		-- create normal cart items --
            val normalWrappers = mutableListOf<SalePageCounts>()
            // Chilled and frozen groups get their own buckets. Whatever order the groups arrive
            // in, all room-temperature rows come first, then refrigerated rows, then frozen rows.
            val refrigeratorWrappers = mutableListOf<SalePageCounts>()
            val freezerWrappers = mutableListOf<SalePageCounts>()
            // When this is null, every region that depends on it adds nothing, because each one
            // either checks for null or uses a safe call.
            val shoppingCartData = sorter.shoppingCart?.getShoppingCartData()

            // Walks the group types in enum declaration order. Within each temperature bucket, the
            // rows of one group type therefore all come before those of the next.
            CartPromotionBuilder.SalePageGroupType.values().forEach { salePageGroupType ->
                val salePageGroupList = when (salePageGroupType) {
                    // A null list from either getter becomes an empty one, so a missing group list
                    // adds no rows.
                    CartPromotionBuilder.SalePageGroupType.Normal -> shoppingCartData?.getSalePageGroupList()
                    CartPromotionBuilder.SalePageGroupType.GiftCoupon -> shoppingCartData?.getSalePageGiftECouponGroupList()
                } ?: listOf()

                salePageGroupList.forEach { salePageGroup ->
                    val g = TemperatureTypeDef.from(salePageGroup.getTemperatureTypeDef())
                    // Groups whose temperature maps to none of the three handled values fall into
                    // the empty else branch and are left out.
                    when (g) {
                        TemperatureTypeDef.RoomTemperature -> {
                            addSalePageItems(
                                salePageGroupType,
                                normalWrappers,
                                salePageGroup
                            )
                        }
                        TemperatureTypeDef.Refrigeration -> {
                            // Show header
                            if (refrigeratorWrappers.none { it is RefrigeratorItem }) {
                                refrigeratorWrappers.add(RefrigeratorItem().apply {
                                    value = CartPromotionBuilder.getPromotionLabelRes(14)
                                })
                            }
                            addSalePageItems(
                                salePageGroupType,
                                refrigeratorWrappers,
                                salePageGroup
                            )
                        }
                        TemperatureTypeDef.LowTemperature -> {
                            // Show header
                            if (freezerWrappers.none { it is FreezerItem }) {
                                freezerWrappers.add(FreezerItem().apply {
                                    value = CartPromotionBuilder.getPromotionLabelRes(14)
                                })
                            }
                            addSalePageItems(
                                salePageGroupType,
                                freezerWrappers,
                                salePageGroup
                            )
                        }
                        else -> {
                        }
                    }
                }
            }

            // This concatenation fixes the order of the sale page block as room temperature,
            // refrigerated, frozen.
            tempSalePageWrappers.addAll(normalWrappers)
            tempSalePageWrappers.addAll(refrigeratorWrappers)
            tempSalePageWrappers.addAll(freezerWrappers)
            // endregion

            // region		-- add unreach list --
            val unReachTelreMex = mutableListOf<SalePageCounts>()
            if (shoppingCartData != null) {
                // The fold keeps data order. Only the first row, added while the accumulator is
                // still empty, gets getPromotionLabelRes(14), and every later row gets 0, so three
                // unreached items carry [res(14), 0, 0]. A null list makes the fold result null,
                // and nothing is added.
                val items = shoppingCartData.unReachPurchaseExtraAmountThresholdTelreMex?.fold(
                    mutableListOf<SalePageCounts>()) { acc, item ->
                    acc.add(
                        SalePageItemType17(
                            item,
                            shoppingCartData.selectedECouponSlaveId,
                            if (acc.isEmpty()) CartPromotionBuilder.getPromotionLabelRes(14) else 0,
                            PeriodSalePageWrapper.Factory.create(
                                item,
                                shoppingCartData
                            ),
                            false
                        )
                    )
                    acc
                }
                if (items != null) {
                    unReachTelreMex.addAll(items)
                }
            }
            tempSalePageWrappers.addAll(unReachTelreMex)
            // endregion

            // region		-- add insufficient points salepage list --
            val liveTelreMex = mutableListOf<SalePageCounts>()
            if (shoppingCartData != null) {
                // Uses the same first-row labelling with QuantityEditableSalePageItem rows, but a
                // null list is read as empty instead of producing a null result. The
                // no-checkout-period and non-retail sections below repeat this pattern with their
                // own row types.
                liveTelreMex.addAll(
                    (shoppingCartData.insufficientPointsTelreMex ?: listOf()).fold(
                        mutableListOf<SalePageCounts>(), { acc, salePage ->
                            acc.add(
                                QuantityEditableSalePageItem(
                                    salePage,
                                    shoppingCartData.selectedECouponSlaveId,
                                    if (acc.isEmpty()) CartPromotionBuilder.getPromotionLabelRes(14) else 0,
                                    PeriodSalePageWrapper.Factory.create(
                                        salePage,
                                        shoppingCartData
                                    ),
                                    false
                                )
                            )
                            acc
                        }
                    )
                )
            }
            tempSalePageWrappers.addAll(liveTelreMex)
            // endregion

            // region		-- add no available checkout period salepage list --
            val noAvailableCheckoutPeriodTelreMex = mutableListOf<SalePageCounts>()
            if (shoppingCartData != null) {
                noAvailableCheckoutPeriodTelreMex.addAll(
                    (shoppingCartData.noAvailableCheckoutPeriodTelreMex ?: listOf()).fold(
                        mutableListOf<SalePageCounts>(), { acc, salePage ->
                            acc.add(
                                SalePageItemType27(
                                    salePage,
                                    shoppingCartData.selectedECouponSlaveId,
                                    if (acc.isEmpty()) CartPromotionBuilder.getPromotionLabelRes(14) else 0,
                                    PeriodSalePageWrapper.Factory.create(
                                        salePage,
                                        shoppingCartData
                                    ),
                                    false
                                )
                            )
                            acc
                        }
                    )
                )
            }
            tempSalePageWrappers.addAll(noAvailableCheckoutPeriodTelreMex)
            // endregion

            // region		-- add soldout list --
            val soldoutItems: MutableList<SalePageCounts> = mutableListOf()
            if (shoppingCartData != null) {
                // Sold-out rows are built only when the list is present and non-empty. Inside the
                // fold, items.apply returns the accumulator itself, so the first-row check sees
                // the rows already added.
                shoppingCartData.getSoldoutTelreMex()?.let {
                    if (it.isEmpty().not()) {
                        soldoutItems.addAll(it.fold(
                            mutableListOf<SalePageCounts>(),
                            { items, item ->
                                items.apply {
                                    addAll(
                                        listOf<SalePageCounts>(
                                            SalePageItemType4(
                                                item,
                                                shoppingCartData.selectedECouponSlaveId,
                                                if (items.isEmpty()) CartPromotionBuilder.getPromotionLabelRes(14) else 0,
                                                PeriodSalePageWrapper.Factory.create(
                                                    item,
                                                    shoppingCartData
                                                ),
                                                false
                                            )
                                        )
                                    )
                                }
                            }))
                    }
                }
            }
            tempSalePageWrappers.addAll(soldoutItems)
            // endregion

            // region		-- add non-retail cart list --
            val nonRetailItems: MutableList<SalePageCounts> = mutableListOf()
            if (shoppingCartData != null) {
                nonRetailItems.addAll((shoppingCartData.nonRetailSameCartTelreMex
                    ?: listOf()).fold(
                    mutableListOf<SalePageCounts>(),
                    { items, item ->
                        items.apply {
                            addAll(
                                listOf<SalePageCounts>(
                                    SalePageItemType29(
                                        item,
                                        shoppingCartData.selectedECouponSlaveId,
                                        if (items.isEmpty()) CartPromotionBuilder.getPromotionLabelRes(14) else 0,
                                        PeriodSalePageWrapper.Factory.create(
                                            item,
                                            shoppingCartData
                                        ),
                                        false
                                    )
                                )
                            )
                        }
                    }))
            }

            tempSalePageWrappers.addAll(nonRetailItems)
            // endregion

            // region		-- add unmapping list --
            val context = pageState.view.getContext()
            val unmappingCartItems = mutableListOf<SalePageCounts>()
            val noSelectShippingEgiftItems: MutableList<SalePageCounts> = mutableListOf()
            // One flag serves the whole loop, so only the first unmapped item processed gets the
            // title label, whichever of the three row types it becomes. Every other item gets 0.
            var hasShippingTypeTitle = false

            shoppingCartData?.let { shoppingCartData ->
                val unMappingCheckoutTelreMex = shoppingCartData.unMappingCheckoutTelreMex ?: return@let
                unMappingCheckoutTelreMex.indices.forEach {
                    val shippingTypeTitle = if (hasShippingTypeTitle) 0 else {
                        hasShippingTypeTitle = true
                        CartPromotionBuilder.getPromotionLabelRes(14)
                    }
                    // Recomputed for each item because the chosen delivery type depends on that
                    // item's temperature. With no selected shipping type group it stays empty.
                    var deliveryTypeName = ""

                    shoppingCartData.selectedCheckoutShippingTypeGroup?.also { shippingTypeGroup ->
                        // Fall back to the shipping profile wording when the group has no name
                        deliveryTypeName = if (StringUtils.isEmpty(shippingTypeGroup.name)) {
                            context?.let { ctx ->
                                RetailStoreMode.from(shippingTypeGroup.shippingProfileTypeDef).getWording(ctx)
                            } ?: ""
                        } else {
                            shippingTypeGroup.name
                        }
                        // Each selected delivery type whose temperature matches the item's
                        // overwrites the name. If several match, the last one in deliveryTypeList
                        // wins. If none match, the group name or fallback wording stays.
                        shippingTypeGroup.deliveryTypeList.forEach { delivery ->
                            if (delivery.getIsSelected() && delivery.temperatureTypeDef == unMappingCheckoutTelreMex[it].temperatureTypeDef) {
                                deliveryTypeName = delivery.typeName
                            }
                        }
                    }

                    // Branch order matters: a gift e-coupon sale page becomes a
                    // ShippingSalePageItem even when it also has the oversea no-intersection
                    // status. Only non-gift items are split between area rows and type rows.
                    if (unMappingCheckoutTelreMex[it].isGiftECouponSalePage) {
                        noSelectShippingEgiftItems.add(
                            ShippingSalePageItem(
                                unMappingCheckoutTelreMex[it],
                                deliveryTypeName,
                                shippingTypeTitle
                            )
                        )
                    } else if (unMappingCheckoutTelreMex[it].payShippingIntersectionStatus == PayShippingIntersectionStatus.OverseaNoIntersection) {
                        unmappingCartItems.add(
                            UnmappedShippingAreaItem(
                                unMappingCheckoutTelreMex[it],
                                shoppingCartData.selectedECouponSlaveId,
                                shoppingCartData.selectedShippingArea?.let { s ->
                                    if (s.isDisplayDeliveryType == true) {
                                        // An area named A with delivery type B shown gives "A(B)".
                                        // A null name without the delivery type gives an empty
                                        // label, and so does a missing selected area.
                                        s.name.orEmpty() + "(" + s.deliveryTypeName + ")"
                                    } else {
                                        s.name
                                    }
                                }.orEmpty(),
                                shippingTypeTitle,
                                PeriodSalePageWrapper.Factory.create(
                                    unMappingCheckoutTelreMex[it],
                                    shoppingCartData
                                )
                            )
                        )
                    } else {
                        unmappingCartItems.add(
                            UnmappedShippingTypeItem(
                                unMappingCheckoutTelreMex[it],
                                shoppingCartData.selectedECouponSlaveId,
                                deliveryTypeName,
                                shippingTypeTitle,
                                PeriodSalePageWrapper.Factory.create(
                                    unMappingCheckoutTelreMex[it],
                                    shoppingCartData
                                )
                            )
                        )
                    }
                }
            }

            // Gift e-coupon rows are placed after the area and type rows. They show last in this
            // section even when one of them was processed first and holds the title label.
            unmappingCartItems.addAll(noSelectShippingEgiftItems)

            // add unmapping shipping type cartList
            tempSalePageWrappers.addAll(unmappingCartItems)
            // endregion

            // region		-- add promotion list --
            val promotionHeader: MutableList<SalePageCounts> = mutableListOf()
            // Splitting by match status puts matched promotions before unmatched ones, whatever
            // their order in the data. A null match flag counts as unmatched.
            val positivePromotions = mutableListOf<PromotionList>()
            val negativePromotions = mutableListOf<PromotionList>()

            shoppingCartData?.promotionList?.apply {
                forEach { promotion ->
                    if (PromotionEngineTypeEnum.isPromotionEnginFreeGift(PromotionEngineTypeEnum.from(promotion.promotionConditionTypeDef)) ||
                        promotion.displayType == PromotionDisplayType.RalbeRen || promotion.isRegisterPromotionShow == false) {
                        return@forEach
                    }

                    if (promotion.isPromotionMatchCondition == true) {
                        positivePromotions.add(promotion)
                    } else {
                        negativePromotions.add(promotion)
                    }
                }
                // The title header appears only when at least one promotion passed the filter.
                if (positivePromotions.size + negativePromotions.size > 0) {
                    promotionHeader.add(PromotionTitleHeader())
                }
                // Matched promotions are passed with 10 and unmatched ones with 11, in that order.
                // Both calls run even when a list is empty.
                promotionHeader.addAll(CartPromotionBuilder.createPromotionItems(10, positivePromotions))
                promotionHeader.addAll(CartPromotionBuilder.createPromotionItems(11, negativePromotions))
            }

            tempSalePageWrappers.addAll(promotionHeader)

            // endregion

            // region		-- add gift promotion list --
            val freeGiftItems = pageState.view.getContext()?.let { context ->
                val positivePromotion = mutableListOf<SalePageCounts>()
                val negativePromotion = mutableListOf<SalePageCounts>()
                val giftPromotionList = mutableListOf<SalePageCounts>()

                // Sorting by startShow sets the base order that the stable engine-type sorts below
                // keep within each engine type. sortedBy places null startShow values first.
                shoppingCartData?.promotionList?.sortedBy { pro -> pro.startShow }?.forEach { promotion ->
                    val engineType = PromotionEngineTypeEnum.from(promotion.promotionConditionTypeDef)
                    if (PromotionEngineTypeEnum.isPromotionEnginFreeGift(engineType)) {
                        if (promotion.isPromotionMatchCondition == true) {
                            // getStepToShow picks the rule step for this engine type. A null rule
                            // list leaves the step null, and the thresholds then fall back to
                            // zero.
                            val stepToShow = promotion.giftPromotionRules?.getStepToShow(engineType)

                            // Only the two free-gift engine types get a title. The reach price is
                            // formatted with the currency shown, the piece count is inserted as
                            // plain text, and any other type gets an empty string.
                            val mailTitle = when (engineType) {
                                PromotionEngineTypeEnum.FreeGiftByReachPrice -> {
                                    val price = stepToShow?.reachPrice ?: BigDecimal.ZERO
                                    context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_title_reach_price, PriceFormatter.format(price).apply {
                                        showCurrency = true
                                    }.toString())
                                }
                                PromotionEngineTypeEnum.FreeGiftByReachPiece -> {
                                    val count = stepToShow?.reachPiece ?: 0
                                    context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_title_reach_piece, count.toString())
                                }
                                else -> ""
                            }

                            // The selectable total is the sum of canSelectedQty over all rules.
                            // The selected total sums the gift quantities of every condition in
                            // the first selected-info entry with the same promotion id. For
                            // example, rules allowing 2 and 1 give 3, and one condition with gifts
                            // of quantity 1 and 1 gives 2. Missing values count as 0.
                            positivePromotion.add(
                                MatchedFreeGiftItem(
                                    promotion.promotionId ?: 0,
                                    engineType!!,
                                    promotion.giftPromotionRules ?: listOf(),
                                    promotion.picUrl ?: "",
                                    mailTitle,
                                    promotion.title ?: "",
                                    promotion.giftPromotionRules?.sumBy { rule -> rule.canSelectedQty ?: 0 } ?: 0,
                                    shoppingCartData.getGiftPromotionSelectedInfo()?.find {
                                        it.promotionId == promotion.promotionId
                                    }?.conditions?.sumBy { conditions ->
                                        conditions.selectedGift?.sumBy { g -> g.qty ?: 0 } ?: 0
                                    } ?: 0,
                                    promotion.isAutoFillPromotionEngineFreeGiftSoldOut
                                )
                            )
                        } else {

                            // Unmatched free-gift promotions become PromotionWrapper rows whose
                            // text states the first unmet price or piece threshold. The
                            // compatibility state is the CompatibilityState whose name equals
                            // calculateTypeDef, ignoring case. It is Compatible when none matches
                            // or the value is null.
                            negativePromotion.add(PromotionWrapper(
                                promotion.promotionId ?: 0,
                                promotion.picUrl ?: "",
                                when (engineType) {
                                    PromotionEngineTypeEnum.FreeGiftByReachPrice -> {
                                        val price = promotion.firstStepUnmatchedPrice ?: BigDecimal.ZERO
                                        context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_not_reach_price, PriceFormatter.format(price).apply {
                                            showCurrency = true
                                        }.toString())
                                    }
                                    PromotionEngineTypeEnum.FreeGiftByReachPiece -> {
                                        val count = promotion.firstStepUnmatchedPiece
                                        context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_not_reach_piece, count.toString())
                                    }
                                    else -> ""
                                },
                                promotion.title ?: "",
                                engineType!!,
                                CompatibilityState.values().firstOrNull { state ->
                                    state.name.equals(promotion.calculateTypeDef, ignoreCase = true)
                                } ?: CompatibilityState.Compatible
                            ))
                        }
                    }
                }

                // Layout: one FreeGiftSectionHeader when any gift promotion exists, then a match
                // header with the matched rows, then a non-match header with the unmatched rows.
                // Each sub-header appears only when its list is non-empty.
                if (positivePromotion.size + negativePromotion.size > 0) {
                    giftPromotionList.add(FreeGiftSectionHeader())
                }

                if (positivePromotion.size > 0) {
                    giftPromotionList.add(PromotionMatchHeader())
                    giftPromotionList.addAll(
                        positivePromotion.sortedBy {
                            if (it is MatchedFreeGiftItem) it.engineType else null
                        }
                    )
                }

                if (negativePromotion.size > 0) {
                    giftPromotionList.add(PromotionNonMatchHeader())
                    giftPromotionList.addAll(
                        negativePromotion.sortedBy {
                            if (it is PromotionWrapper) it.engineType else null
                        }
                    )
                }
                giftPromotionList
            } ?: listOf()
            tempSalePageWrappers.addAll(freeGiftItems)
            // endregion

            // region		-- add designate payment --
            val sectionList = mutableListOf<SalePageCounts>()

            // Collects the RalbeRen promotions skipped by the promotion region. Each one is
            // reduced to its title (empty when null) and its id (0 when null).
            val payment = mutableListOf<DesignatedPaymentItem>().apply {
                shoppingCartData?.getPromotionList()?.forEach {
                    if (it.displayType == PromotionDisplayType.RalbeRen) {
                        add(DesignatedPaymentItem(
                            it.title.orEmpty(),
                            it.promotionId ?: 0
                        ))
                    }
                }
            }

            // All designated payment items share one DesignatedPaymentSection row, added only when
            // at least one item exists.
            if (payment.isNotEmpty()) {
                sectionList.add(DesignatedPaymentSection(payment))
            }
            tempSalePageWrappers.addAll(sectionList)
            // endregion

            // region		-- add cart discount --
            tempSalePageWrappers.addAll(buildCartDiscountItems(pageState.view.getContext()))
            // endregion

            // region		-- add bonus point --
            val matchedPromotions = (response.data?.promotionList ?: listOf())
                .filter { it.isPromotionMatchCondition == true }
            // Bonus point rows come from the response, not the cart data, and keep only promotions
            // whose match flag is true. With three matched promotions, only index 2 gets isLast.
            val items = matchedPromotions
                .mapIndexed { i, promotion ->
                    RewardPointPromotionWrapper(
                        promotionId = (promotion.promotionEngineId ?: 0L).toInt(),
                        promotionType = PromotionTypeDef.PromotionEngine,
                        tagText = promotion.tagTitle.orEmpty(),
                        description = promotion.promotionConditionTitle.orEmpty(),
                        subDescription = promotion.promotionSubtitle.orEmpty(),
                        hint = promotion.promotionQuotaTitle.orEmpty(),
                        isPromotionMatchCondition = promotion.isPromotionMatchCondition ?: true,
                        isLast = matchedPromotions.lastIndex == i
                    )
                }.toMutableList<SalePageCounts>()

            items.apply {
                if (isNotEmpty()) {
                    // The spacer goes before the bonus point rows only when there are any, so an
                    // empty section adds nothing.
                    add(0, SpacerItem())
                }
            }.run {
                tempSalePageWrappers.addAll(this)
            }
            // endregion

            // region		-- add order hint --
            val hintItems: MutableList<SalePageCounts> = mutableListOf()
            // A null or zero shipping e-coupon id counts as none selected. When one is selected,
            // the whole hint section is skipped.
            val shippingEGiftExist = (shoppingCartData?.selectedShippingECouponSlaveId ?: 0L) != 0L
            if (!shippingEGiftExist) {
                val hintList = shoppingCartData?.checkoutType?.shopShippingTypeHints ?: listOf<String>()

                for (hint in hintList) {
                    // The first hint gets the label for 14 and every later hint the label for 7.
                    hintItems.add(
                        HintItem(
                            hint,
                            CartPromotionBuilder.getPromotionLabelRes(
                                if (hintItems.isEmpty()) 14 else 7
                            )
                        )
                    )
                    // Retail store shipping shows only the first hint
                    if (RetailStoreMode.from(
                            shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
                        ) == RetailStoreMode.RetailStoreDelivery || RetailStoreMode.from(
                            shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
                        ) == RetailStoreMode.RetailStorePickup) {
                        // The check comes after the add, so in the retail store modes the first
                        // hint is still added before the loop stops.
                        break
                    }
                }
            }
            tempSalePageWrappers.addAll(hintItems)
            // endregion

            // region		-- add cart header item --
            val shoppingCartItems = mutableListOf<ShoppingCartItem>()
            // The cart header row is appended after every other section, and only when cart data
            // exists. It carries the whole cart data.
            shoppingCartData?.let {
                shoppingCartItems.add(ShoppingCartItem().apply {
                    this.shoppingCartData = it
                    quantity = CartPromotionBuilder.getPromotionLabelRes(14)
                })
            }
            tempSalePageWrappers.addAll(shoppingCartItems)
            // endregion

            // region       -- apply SalePageWrapper2 selected status --
            val salePromotions = response.data?.telreMex ?: listOf()

            // Only SalePageWrapper2 rows take part. Each one is matched to the first response
            // entry with the same sale page, product and SKU ids, widened to Long for the
            // comparison. A match sets isSelected from isPromotionReward, with null counting as
            // false. Rows without a match keep their current state.
            tempSalePageWrappers.forEach {
                if (it is SalePageWrapper2) {
                    val spId = it.salePage.salePageId.toLong()
                    val spmId = it.salePage.saleProductId.toLong()
                    val splId = it.salePage.saleProductSKUId.toLong()

                    salePromotions.firstOrNull { promotion ->
                        promotion.salePageId == spId &&
                                promotion.saleProductId == spmId &&
                                promotion.saleProductSKUId == splId
                    }?.let { target ->
                        it.isSelected = target.isPromotionReward ?: false
                        if (target.isAppOnlyPromotion == true) {
                            // 若為限定 app 限定活動，則強制選取
                            it.selectedOverride = true
                        }
                    }
                }
            }
            // endregion

            pageState.buffer.items.addAll(tempSalePageWrappers)

            // The new rows are appended to the buffer, which is not cleared here. The whole
            // buffer, including any rows it already held, is passed to the view, and edit mode is
            // shown after that.
            pageState.view.showSoldOutList(pageState.buffer.items)

            pageState.view.showEditMode()

            // The total shown is the unreached purchase extra amount, or zero when that is null.
            // It is shown only when the total sale page count is in 1 until 50, that is 1 to 49,
            // so a count of 0 or 50 shows nothing here.
            shoppingCart?.let {
                if (it.shoppingCartData != null && it.shoppingCartData.getTotalSalePageCount()!! in 1 until 50) {
                    pageState.view.showTotalPrice(it.shoppingCartData?.getUnReachPurchaseExtraAmount() ?: BigDecimal.ZERO)
                }
            }
        }
    }
}
