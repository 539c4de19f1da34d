/*
 * Fetches quick-checkout order info on the IO dispatcher, turns the response into Gson JSON,
 * parses that into QuickCheckoutOderInfo, and flattens it into an OrderInfoWrapper. The wrapper
 * carries receiver details, pay type, an ordered product list, price figures, and next-step button
 * and alert info. Null fields fall back to empty strings, zero, false or empty lists. The raw
 * "Data" JSON of the latest fetch is kept in data. fetchPxPayPlusUpgradeStatus is independent and
 * returns the isUpgradeToPXPayPlus flag, or false when it is missing.
 */
package app.checkout.quickcheckout

import app.api.continuation.FetchPxPayPlusUpgradeStatusContinuation
import app.api.continuation.GetQuickCheckoutOrderInfoContinuation as QuickCheckoutOrderInfoContinuation
import app.cart.promotion.PromotionAction as AlertButtonType
import app.cart.promotion.AlertDialogInfo
import app.helper.PromotionTypeChecker
import app.json.GsonHolder
import app.settings.AppConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.px.QuickCheckoutOderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.math.BigDecimal

class QuickCheckoutRepo {
    /**
     * Raw "Data" JSON string from the most recent fetchOrderInfo; it stays empty until the first
     * fetch sets it.
     */
    var data = ""
        private set

    suspend fun fetchOrderInfo(
        orderNum: String,
        promoCode: String,
        shoppingCartToken: String,
    ): OrderInfoWrapper {
        val minAppVersion = AppConfig.getMinAppVersion()
        val defaultLocale = AppConfig.getDefaultLocale()
        val maxPageSize = AppConfig.getMaxPageSize()
        val resp = withContext(Dispatchers.IO) {
            QuickCheckoutOrderInfoContinuation(
                minAppVersion,
                defaultLocale,
                orderNum,
                promoCode,
                shoppingCartToken,
                maxPageSize
            )()
        }
        val json = GsonHolder.gson.toJson(resp)
        // Set before the typed parse, so data is updated even if the parse below fails; if the
        // "Data" key is missing, JSONObject.get throws and data keeps its old value.
        data = JSONObject(json).get("Data").toString()
        // The !! throws if Gson returns null for the JSON.
        val gson = GsonHolder.gson.fromJson(json, QuickCheckoutOderInfo::class.java)!!
        val cartData = gson.data.shoppingCartData
        val receiverInfo = gson.data.receiver
        val name = if (receiverInfo != null)
            receiverInfo.fullName ?: ""
        else
            ""
        val phone = if (receiverInfo != null)
            receiverInfo.cellPhone ?: ""
        else
            ""
        // Parts are joined with no separator: city "A", district "B", detail "C" gives "ABC".
        val address = if (receiverInfo != null)
            (receiverInfo.city ?: "") + (receiverInfo.district ?: "") + (receiverInfo.addressDetail
                ?: "")
        else
            ""
        val cartPayType = cartData?.payType
        val payType = PayType(
            displayName = cartPayType?.displayName ?: "",
            type = cartPayType?.type ?: "",
        )
        val productList = mutableListOf<CheckoutItem>()
        val forceBuyList = cartData?.retailStoreShippingInfo?.forcedPurchasedList ?: emptyList()
        cartData?.salePageGroupList?.forEach { group ->
            group.telreMex?.forEach { page ->
                val product = Product(
                    type = ProductKind.Normal,
                    title = page.title ?: "",
                    qty = page.qty ?: 0,
                    totalPrice = page.totalPrice ?: BigDecimal.ZERO
                )
                // Forced-purchase items go to the top of the list
                if (forceBuyList.contains(page.saleProductSkuOuterId)) {
                    // Each forced item is inserted at index 0, so forced items end up in reverse
                    // order: forced X then forced Y gives [Y, X, …]. The item's gifts are still
                    // appended at the tail, not next to it.
                    productList.add(0, product)
                } else {
                    productList.add(product)
                }
                page.salePageGiftList?.forEach { gift ->
                    productList.add(
                        Product(
                            type = ProductKind.ProductGift,
                            title = gift.title ?: "",
                            qty = gift.sellingQty ?: 0,
                            totalPrice = BigDecimal.ZERO
                        )
                    )
                }
            }
        }
        // Sold-out pages come after all group items and gifts, always with qty 0.
        cartData?.soldOutSalePage?.forEach { soldOutPage ->
            productList.add(
                Product(
                    type = ProductKind.Normal,
                    title = soldOutPage.title ?: "",
                    qty = 0,
                    totalPrice = soldOutPage.totalPrice ?: BigDecimal.ZERO
                )
            )
        }
        cartData?.promotionList?.filter {
            // Keeps free-gift promotions, plus those whose condition and discount type both map to
            // FreeGiftReachPriceWithAmount.
            if (PromotionTypeChecker.isFreeGiftPromotion(it.promotionConditionTypeDef, it.promotionConditionDiscountTypeDef)) {
                true
            } else {
                PromotionEngineTypeEnum.from(it.promotionConditionTypeDef) == PromotionEngineTypeEnum.FreeGiftReachPriceWithAmount &&
                    PromotionEngineTypeEnum.from(it.promotionConditionDiscountTypeDef) == PromotionEngineTypeEnum.FreeGiftReachPriceWithAmount
            }
        }?.filter { it.isPromotionMatchCondition == true || (it.isPromotionMatchCondition == false && it.isPromotionFreeGiftSoldOut == true) }
            ?.map {
                // These free-gift rows are appended last, after the sold-out pages.
                TotalPriceFreeGift(
                    ProductKind.TotalFreeGift,
                    it.isPromotionMatchCondition ?: false,
                    it.conditionTitle ?: "",
                    it.discountTitle ?: ""
                )
            }?.let(productList::addAll)
        // fee comes from totalPrice and totalPrice comes from totalPayment; the wrapper maps them
        // back to those names.
        val fee = cartData?.totalPrice ?: BigDecimal.ZERO
        val totalPrice = cartData?.totalPayment ?: BigDecimal.ZERO
        val tranFee = cartData?.shippingFee ?: BigDecimal.ZERO
        // Starts as the shipping fee and is replaced by the selected free-shipping coupon's
        // discount when that discount's absolute value does not exceed the fee.
        var tranFeeCoupon = cartData?.shippingFee ?: BigDecimal.ZERO
        // Zero when no coupon's slaveId matches the selected one.
        val tranDis = cartData?.freeShippingECouponList?.firstOrNull { it.slaveId == cartData.selectedFreeShippingECouponSlaveId }?.discountPrice ?: BigDecimal.ZERO
        // BigDecimal <= uses compareTo, so scale is ignored. Example, fee 60: discount -60 gives
        // -60; discount 80 keeps 60; no coupon gives 0.
        if (tranDis.abs() <= tranFeeCoupon) {
            tranFeeCoupon = tranDis
        }
        val promoDis = cartData?.normalPromotionDiscount ?: BigDecimal.ZERO
        val couponDis = cartData?.eCouponDiscount ?: BigDecimal.ZERO
        val promoCodeInfo = cartData?.promoCodeInfo
        val promoCodeDis = if (promoCodeInfo?.isMatched == true) {
            val promoDisPrice = promoCodeInfo.discountPrice
            // A null discountPrice makes this comparison false, so the result is true.
            if ((promoDisPrice?.compareTo(BigDecimal.ZERO) == 0)) {
                false // 沒有優惠折扣
            } else {
                true  // promoCodeInfo 存在，且 isMatched 為 true，且 discountPrice 不為0
            }
        } else {
            false // promoCodeInfo 不存在或 isMatched 為 false, 反正就是不顯示優惠折抵
        }
        val promoCode = cartData?.promoCodeInfo?.promoCode ?: ""
        val forcedPurchasedList = cartData?.retailStoreShippingInfo?.forcedPurchasedList ?: emptyList()
        // Only group pages are checked, not sold-out pages; the result becomes isTrashBagValid.
        val hasForcedPurchasedPage = cartData?.salePageGroupList?.any { group ->
            group.telreMex?.any { forcedPurchasedList.contains(it.saleProductSkuOuterId) } ?: false
        } ?: false

        val nextStepButtonInfo = cartData?.nextStepButtonInfo
        val checkoutButtonInfo = CheckoutButtonInfo(
            isEnable = nextStepButtonInfo?.isEnable ?: true,
            disableMessage = cartData?.nextStepButtonInfo?.disableMessage ?: ""
        )
        // Null when there is no nextStepAlert. A missing button type is passed to
        // AlertButtonType.from as null.
        val alert = cartData?.nextStepAlert?.let {
            AlertDialogInfo(
                message = it.message ?: "",
                leftButton = AlertDialogInfo.ButtonInfo(
                    name = it.leftButton?.name ?: "",
                    type = AlertButtonType.from(it.leftButton?.type),
                    path = it.leftButton?.path ?: ""
                ),
                rightButton = AlertDialogInfo.ButtonInfo(
                    name = it.rightButton?.name ?: "",
                    type = AlertButtonType.from(it.rightButton?.type),
                    path = it.rightButton?.path ?: ""
                ),
                isShowPopup = it.isShowPopup ?: false
            )
        }
        return OrderInfoWrapper(
            receiverName = name,
            receiverPhone = phone,
            receiverAddress = address,
            payType = payType,
            products = productList,
            totalPrice = fee,
            totalPayment = totalPrice,
            shippingFee = tranFee,
            shippingFeeCouponDiscount = tranFeeCoupon,
            promotionDiscount = promoDis,
            couponDiscount = couponDis,
            hasPromotionCodeDiscount = promoCodeDis,
            promotionCode = promoCode,
            isTrashBagValid = hasForcedPurchasedPage,
            checkoutButtonInfo = checkoutButtonInfo,
            nextStepAlert = alert
        )
    }

    /**
     * Runs the request on the IO dispatcher and returns false when the response data or its flag
     * is null.
     */
    suspend fun fetchPxPayPlusUpgradeStatus(): Boolean {
        val minAppVersion = AppConfig.getMinAppVersion()
        return withContext(Dispatchers.IO) {
            FetchPxPayPlusUpgradeStatusContinuation(minAppVersion)()
        }.let {
            it.data?.isUpgradeToPXPayPlus ?: false
        }
    }

}
