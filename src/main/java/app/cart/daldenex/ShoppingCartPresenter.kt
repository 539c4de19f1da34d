/*
 * Presenter for the shopping cart screen: it turns view events into changes on the CartActions
 * session, reloads the cart through the nullable CartManager holder, and pushes the result back to
 * DaldeNexView. Control runs through onResume, which branches on the session's selectedSalePage.
 * GetShoppingCart and Calculate switch the state to FromJson and start a load. FromJson reads the
 * cart, stores it in repo and passes it to handleReturnCode, whose branches often end in
 * renderCart. renderCart fills the checkout footer, the shipping area sheet, the loyalty-point
 * footer and the promotion-backed item list. The PromotionLoader repo is shared state holding the
 * current cart, the list rows and any cached promotion response.
 */
package app.cart.daldenex

import android.net.Uri
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import app.coupon.ui2.CouponClaimDialogClickListener
import app.coupon.ui2.CouponDismissDialogClickListener
import app.coupon.ui2.PromoCodeDialogClickListener
import app.errorhandling.LoggingDisposableSubscriber
import app.errorhandling.createSilentSubscriber
import app.cookie.PromoCodePrefs
import app.cookie.RetailStorePrefs
import app.loyaltypoint2.DisplayType
import app.loyaltypoint2.LoyaltyPointFooterData
import app.telmetix.TelmeTixStoreHelper as RetailStoreHelper
import app.resource.AppContextHolder
import app.resource.UserPreferences
import app.resources.ColorResourceIds
import app.settings.AppConfig
import app.settings.CouponType2
import app.settings.ShopNameHolder
import app.shoppingcart.service.StringResourceIds
import app.ui.listener.DialogActionListener
import app.ui.listener.DialogClickListener
import app.cart.promotion.AlertDialogInfo
import app.cart.promotion.CartPromotionBuilder
import app.cart.promotion.PayTypeLimitChecker
import app.cart.promotion.PromotionAction
import app.cart.promotion.RetailStoreInfo
import app.cart.promotion.ShoppingCartHintChecker
import analytics.AnalyticsTracker
import session.CartActions
import session.SalePageCounts
import session.SalePageWrapper2
import selectstore.location.MemberLocationWrapper
import alberix.OverseaShippingSheet
import shippingarea.ShippingAreaListViewData
import shipping.RetailStoreMode
import returncode.ApiReturnCode
import cart.ShoppingCartContent as CartManager
import dialog.PurchaseLimitClickListener
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.Flowable
import java.math.BigDecimal

/**
 * Every UI reaction goes through view. When disposableHolder is null, cart loads and the cart
 * dialog are skipped, and subscriptions are not tracked for disposal.
 */
class ShoppingCartPresenter(
    val view: DaldeNexView,
    private val shoppingCartDataManager: CartActions,
    private val disposableHolder: CartManager?
) : CartPresenter {

    /**
     * Starts with an empty row list; renderCart clears it on every render and updateItem inserts
     * into it.
     */
    private val repo = PromotionLoader().apply {
        selectedItems = ArrayList()
    }

    /** The cart list's rows as the list builder fills them (the rows [countSelected] and [updateItem] work on). */
    val buffer: PromotionLoader get() = repo

    /** The cart session under the names the shipping area lookup uses. */
    val dataManager: CartActions get() = shoppingCartDataManager
    val checkoutInfo: CartActions get() = shoppingCartDataManager

    /** Set once the shopper picked a shipping area in the sheet. */
    var isShippingAreaSelected = false

    /**
     * The loyalty-point footer's choice: use points ([isUsing]) worth [discount] for [points]; the
     * cart is recalculated with it (nothing used when off).
     */
    fun updateLoyaltyPointData(isUsing: Boolean, discount: BigDecimal, points: BigDecimal) {
        // With isUsing false both amounts are forced to zero whatever was passed, so discount 50
        // and points 500 become setAmounts(0, 0).
        shoppingCartDataManager.setAmounts(
            if (isUsing) discount else BigDecimal.ZERO,
            if (isUsing) points else BigDecimal.ZERO,
        )
        calculateShoppingCart()
    }

    /** Marks the cart changed and reloads it (the Calculate path of [onResume]). */
    fun calculateShoppingCart() {
        // Runs before onResume, which reads the session's selectedSalePage to decide whether to
        // load, calculate or render.
        shoppingCartDataManager.notifyCartChanged()
        onResume()
    }

    /**
     * Stays true until the first render of a non-empty cart, so the hint check runs at most once
     * per presenter.
     */
    private var needsInitialCheck = true
    /**
     * Flips every time handleReturnCode takes branch 18: the first occurrence shows progress, the
     * second shows the no-item state, and so on alternately.
     */
    private var isToggled = true

    /**
     * Claims all e-coupons in one call. Both outcomes leave edit mode first. Success reopens the
     * cart dialog through setSelectAll(true); any other return code or an error shows a dialog
     * with the matching coupon listener.
     */
    override fun reload() {
        view.dismissItemDialog()
        // The same AppConfig value that showMessage appends as the shopId query parameter.
        val shopId = AppConfig.getMinAppVersion()
        val guid = UserPreferences().getString("com.torlanix.app.guid")
        val limit = AppConfig.getMaxPageSize()
        val couponType = CouponType2.ECOUPON.value

        val sub = object : LoggingDisposableSubscriber<ReturnCode?>() {
            override fun onError(e: Throwable?) {
                view.showEditMode()
                view.showAddress(CouponClaimDialogClickListener(this@ShoppingCartPresenter, 1))
            }

            override fun onNext(t: ReturnCode?) {
                view.showEditMode()
                // Only API0001 counts as success. A null response falls to the else branch and
                // shows an empty message.
                if (ApiReturnCode.from(t?.ReturnCode) == ApiReturnCode.API0001) {
                    view.showRefresh()
                    setSelectAll(true)
                } else {
                    view.showSimpleDialog(t?.Message ?: "", CouponDismissDialogClickListener(this@ShoppingCartPresenter, 2))
                }
            }
        }

        // The subscription is added to the holder's disposables so it can be disposed with them;
        // with no holder it is not tracked.
        val observer = TorlaNixApiClientV2.claimAllCoupon(shopId, guid, limit, couponType).subscribeWith(sub)
        disposableHolder?.disposables?.addDisposable(observer)
    }

    /**
     * Type 3 deletes the sale page, the listed types add it, and any other type leaves the session
     * unchanged but still reloads. Type 27 reopens the cart dialog through setSelectAll(false)
     * instead of calling onPause, so it does not dismiss the item dialog.
     */
    override fun addItem(type: Int, wrapper: SalePageWrapper2) {
        when (type) {
            3 -> shoppingCartDataManager.deleteSalePage(wrapper)
            4, 7, 17, 25, 27, 28, 29 -> shoppingCartDataManager.addItem(wrapper)
        }
        if (type == 27) {
            setSelectAll(false)
        } else {
            onPause()
        }
    }

    override fun updateItem(type: Int, wrapper: SalePageCounts) {
        // List insertion at an index: type must lie between 0 and the current row count, and rows
        // at or after it shift up by one.
        repo.selectedItems.add(type, wrapper)
    }

    /**
     * Maps the picked period onto updateRegularOrder as (periodValue, skuId, periodTypeDef), then
     * lets onResume act on the session's new state.
     */
    override fun selectDeliveryPeriod(selectedDeliveryPeriod: SelectedDeliveryPeriod) {
        val skuId = selectedDeliveryPeriod.saleProductSkuId
        val quantity = selectedDeliveryPeriod.periodValue
        val deliveryTypeDef = selectedDeliveryPeriod.periodTypeDef
        shoppingCartDataManager.updateRegularOrder(quantity, skuId, deliveryTypeDef)
        onResume()
    }

    /**
     * Same flow as the period picker, but the value is written as the SKU's quantity through
     * updateSkuQuantity.
     */
    override fun selectMaxDeliveryCount(selectedMaxDeliveryCount: SelectedMaxDeliveryCount) {
        val skuId = selectedMaxDeliveryCount.skuId
        val quantity = selectedMaxDeliveryCount.maxDeliverCount
        shoppingCartDataManager.updateSkuQuantity(quantity, skuId)
        onResume()
    }

    /**
     * Lowers the count by one while it stays at least 1, and reports the old quantity to the view.
     * Quantity 3 sets 2 and calls showItemCount(3, wrapper). Quantity 1 keeps the count and asks
     * the view to handle a -1 change at the item's position.
     */
    override fun removeItem(wrapper: SalePageWrapper2) {
        val what = wrapper.quantity
        val count = what - 1
        if (count >= 1) {
            wrapper.setSelectedCount(count)
            view.showItemCount(what, wrapper)
        } else {
            view.showItemChange(wrapper, wrapper.itemPosition, -1)
        }
    }

    /**
     * Gate before moving on from the cart. Every RegularOrder item needs a matching delivery
     * period, and a shipping area must be selected. Sold-out items, then the next-step alert, then
     * unfinished gift picks can still stop or delay the final step.
     */
    override fun clearCart() {
        var hasSelectedProductInRegularOrderSelection = false
        val cartInfo = repo.cart
        val shoppingCartData = cartInfo?.shoppingCartData
        if (shoppingCartData?.salePageGroupList != null) {
            for (salePageGroup in shoppingCartData.salePageGroupList) {
                if (salePageGroup?.telreMex == null) {
                    continue
                }

                for (salePage in salePageGroup.telreMex) {
                    if ("RegularOrder" != salePage.saleProductShippingTypeDef) {
                        continue
                    }
                    // Reset for each RegularOrder item, so each one must find its own match; the
                    // first item without one shows the message and ends the method.
                    hasSelectedProductInRegularOrderSelection = false
                    if (shoppingCartData.selectedDeliveryPeriodList != null) {
                        for (selectedDeliveryPeriod in shoppingCartData.selectedDeliveryPeriodList) {
                            val saleProductSkuId = salePage.saleProductSKUId
                            // A period matches by SKU id and counts as chosen when its value is
                            // non-zero. A value of 0 only passes when the item's regular-order
                            // option is OnlyOnce.
                            if (saleProductSkuId != null &&
                                selectedDeliveryPeriod.saleProductSkuId == saleProductSkuId.toLong() &&
                                (selectedDeliveryPeriod.periodValue != 0 ||
                                        salePage.selectedRegularOrderSetting?.optionEnum == BuyTypeOption.OnlyOnce)
                            ) {
                                hasSelectedProductInRegularOrderSelection = true
                                break
                            }
                        }
                    }
                    if (!hasSelectedProductInRegularOrderSelection) {
                        view.showSimpleDialog(view.context?.getString(StringResourceIds.shoppingcart_regular_order_unselected_period_message) ?: "", null)
                        return
                    }
                }
            }
        }

        if (repo.cart?.shoppingCartData?.selectedShippingArea != null) {
            val repoCart = repo.cart ?: return
            // True only when no pay-type limit is hit, the total is not under the lower limit and
            // the subtotal is above zero. A subtotal of 0 makes it false, so the flow goes on only
            // when gift e-coupon groups exist.
            val shouldGoToCheckOutPageInFront = !PayTypeLimitChecker.check(repoCart) &&
                    repoCart.shoppingCartData.checkoutType.totalPriceUnderPayTypeLowerLimit != true &&
                    ((repoCart.shoppingCartData?.subTotalPayment ?: BigDecimal.ZERO) > BigDecimal.ZERO)

            // Otherwise checkout only goes on for gift e-coupons
            if (!shouldGoToCheckOutPageInFront) {
                val giftECouponGroupList = repoCart.shoppingCartData?.salePageGiftECouponGroupList
                if (giftECouponGroupList == null || giftECouponGroupList.isEmpty()) {
                    return
                }
            }

            // True when the sold-out list is empty or absent. When sold-out items exist the view
            // lists them and checkout goes no further.
            val isShowNoStockItem = repoCart.shoppingCartData?.soldoutTelreMex?.isEmpty() ?: true
            if (!isShowNoStockItem) {
                val soldoutTelreMex = repoCart.shoppingCartData?.soldoutTelreMex
                view.showTelreMex(soldoutTelreMex ?: emptyList())
            } else {
                // Reads repo.cart when it runs, not when it is built, so a call deferred through
                // showAction sees whatever cart is stored at that time.
                val checkoutAction = {
                    if (repo.cart?.shoppingCartData?.nextStepAlert != null && repo.cart?.shoppingCartData?.nextStepAlert?.isShowPopup == true) {
                        val nextStepAlert = repo.cart?.shoppingCartData?.nextStepAlert
                        view.showNotice(AlertDialogInfo(
                            nextStepAlert?.message ?: "",
                            AlertDialogInfo.ButtonInfo(
                                nextStepAlert?.leftButton?.name ?: "",
                                PromotionAction.from(nextStepAlert?.leftButton?.type),
                                nextStepAlert?.leftButton?.path
                            ),
                            AlertDialogInfo.ButtonInfo(
                                nextStepAlert?.rightButton?.name ?: "",
                                PromotionAction.from(nextStepAlert?.rightButton?.type),
                                nextStepAlert?.rightButton?.path
                            ),
                            nextStepAlert?.isShowPopup ?: false
                        ))
                    } else {
                        view.updateCart(repo.cart)
                    }
                }

                // Keeps only free-gift promotions whose condition is met and whose selected gift
                // count differs from the total selectable. Rules allowing 2 and 1 (total 3) with 2
                // chosen are kept; with 3 chosen they are dropped. Other promotion types are
                // always dropped.
                val promotionList = repo.cart?.shoppingCartData?.promotionList?.filter { promotion ->
                    val promotionType = PromotionEngineTypeEnum.from(promotion.promotionConditionTypeDef)
                    if (PromotionEngineTypeEnum.isPromotionEnginFreeGift(promotionType) &&
                        promotion.isPromotionMatchCondition == true) {
                        val promotionSelectedInfos = repo.cart?.shoppingCartData?.giftPromotionSelectedInfo
                        val promotionSelectedInfo = promotionSelectedInfos?.firstOrNull {
                            it?.promotionId == promotion.promotionId
                        }

                        val selectedGiftQty =
                            promotionSelectedInfo?.conditions?.sumOf { c ->
                                c?.selectedGift?.sumOf {
                                    it?.qty ?: 0 } ?: 0 } ?: 0

                        val promotionRuleMaxQty = promotion.giftPromotionRules?.sumOf { it?.canSelectedQty ?: 0 }
                        // With no gift rules the let yields nothing, the elvis gives false, and
                        // the promotion is kept.
                        !(promotionRuleMaxQty?.let { selectedGiftQty == it } ?: false)
                    } else {
                        false
                    }
                } ?: listOf()

                // Unfinished gift picks go to the view with their count, and the checkout action
                // is deferred to it; otherwise the action runs at once.
                if (promotionList.isNotEmpty()) {
                    view.showAction(promotionList.size, checkoutAction)
                } else {
                    checkoutAction()
                }
            }
        } else {
            view.hideLoading()
        }
    }

    /**
     * Scans rows from the end and returns the index of the last row whose maxQuantity equals any
     * given value, or -1 for an empty list or no match. Rows with maxQuantity [5, 2, 5] and types
     * (5) give 2.
     */
    override fun countSelected(vararg types: Int): Int {
        val selectedItems = repo.selectedItems
        var size = selectedItems.size - 1
        while (size >= 0) {
            val wrapper = selectedItems[size]
            for (maxQuantity in types) {
                if (wrapper.maxQuantity == maxQuantity) {
                    return size
                }
            }
            --size
        }

        return -1
    }

    override fun moveItemToFavorite(position: Int, wrapper: SalePageWrapper2) {
        // Only points-pay pairs send the "PointsPay" marker and pointsPayId2; other items send ""
        // and 0.
        val morePrompt = if (wrapper.salePage.isPointsPayPair) "PointsPay" else ""
        val pointPayId = if (wrapper.salePage.isPointsPayPair) wrapper.pointsPayId2 else 0
        view.showItemDialog(wrapper, morePrompt, pointPayId, position)
    }

    /**
     * The flag only decides whether the item dialog is dismissed; both values open the same cart
     * dialog with select-all and wallet-result callbacks.
     */
    override fun setSelectAll(checked: Boolean) {
        if (checked) {
            view.dismissItemDialog()
        }
        disposableHolder?.showCartDialog(CartSelectAllCallback(this), WalletPaymentResultListener(this))
    }

    override fun showMessage(action: PromotionAction, path: String?) {
        // Ordinal 0 opens the given path on the shop server, ordinal 1 reloads the cart
        when (action.ordinal) {
            0 -> if (!path.isNullOrEmpty()) {
                var uriBuilder = Uri.parse("https://" + AppConfig.getAppServer2() + path).buildUpon()
                uriBuilder = uriBuilder.appendQueryParameter("shopId", AppConfig.getMinAppVersion().toString())
                val uri = uriBuilder.build()
                view.navigateToUrl(uri.toString())
            }
            1 -> {
                // Does nothing until a cart has been stored in repo.
                val item = repo.cart
                item?.let { it ->
                    view.updateCart(it)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Returns the session's cart, which can differ from repo.cart until the FromJson branch of
     * onResume copies it over.
     */
    override fun getShoppingCart(): ShoppingCartV4? {
        return shoppingCartDataManager.getShoppingCart()
    }

    override fun removeFavorite(wrapper: SalePageWrapper2) {
        shoppingCartDataManager.removeSalePage(wrapper)
    }

    override fun checkout() {
        val cart = repo.cart
        // Re-renders the stored cart except while the session is in the FromJson state; it needs
        // both the cart and its data.
        if (shoppingCartDataManager.selectedSalePage != CartActions.CartAction.FromJson && cart != null) {
            if (cart.shoppingCartData != null) {
                renderCart(cart)
            }
        }
    }

    /**
     * Raises the count by one within qtyLimit. Quantity 4 with limit 5 sets 5 and reports the old
     * 4. Quantity 5 with limit 5 would reach 6, so edit mode is shown and the hint is formatted
     * with "5".
     */
    override fun selectItem(wrapper: SalePageWrapper2) {
        val quantity = wrapper.quantity
        val what = quantity + 1
        val salePage = wrapper.salePage
        val maxValue = salePage.qtyLimit.toInt()
        if (what <= maxValue) {
            wrapper.setSelectedCount(what)
            view.showItemCount(quantity, wrapper)
        } else {
            view.showEditMode()
            val errorMessage = view.context?.getString(StringResourceIds.shoppingcart_qty_limit_hint) ?: ""
            view.showCount(0, String.format(errorMessage, salePage.qtyLimit.toInt().toString()))
        }
    }

    override fun selectTab(tabType: Int) {
        view.dismissItemDialog()
        // The tab type is stored as the points-pay id before the reload, so the next load uses it.
        shoppingCartDataManager.setPointsPayId(tabType)
        onPause()
    }

    override fun restoreState(bundle: Bundle?) {
        // The flag is consumed: it is set back to false so that a later restore from the same
        // bundle hides progress instead. A null bundle also hides progress.
        if (bundle != null && bundle.getBoolean("com.torlanix.shoppingcartv4.nospace", false)) {
            view.hideRefresh()
            bundle.putBoolean("com.torlanix.shoppingcartv4.nospace", false)
        } else {
            view.hideProgress()
        }
    }

    /**
     * Dispatches on the session state. Both loading branches set FromJson before starting a load,
     * so the next onResume renders the data. States not listed do nothing.
     */
    override fun onResume() {
        view.dismissItemDialog()
        when (shoppingCartDataManager.selectedSalePage) {
            CartActions.CartAction.GetShoppingCart -> {
                shoppingCartDataManager.setSelectedSalePage(CartActions.CartAction.FromJson)
                setSelectAll(false)
            }
            CartActions.CartAction.FromJson -> {
                // A null cart gives a null code, so handleReturnCode only stores null in
                // repo.cart.
                val item = shoppingCartDataManager.getShoppingCart()
                repo.cart = item
                handleReturnCode(
                    if (item != null) ApiReturnCode.from(item.returnCode) else null,
                    item
                )
            }
            CartActions.CartAction.Calculate -> {
                shoppingCartDataManager.setSelectedSalePage(CartActions.CartAction.FromJson)
                onPause()
            }
            else -> {
            }
        }
    }

    /**
     * Serves as the reload step for addItem, selectTab, onResume and handleReturnCode: it
     * refreshes the session and then loads the cart with success and error callbacks.
     */
    override fun onPause() {
        shoppingCartDataManager.refresh()
        disposableHolder?.loadCart(CartLoadSuccessCallback(this), CartLoadErrorCallback(this))
    }

    override fun deleteItem(position: Int, wrapper: SalePageWrapper2) {
        val morePrompt = if (wrapper.salePage.isPointsPayPair) "PointsPay" else ""
        val pointPayId = if (wrapper.salePage.isPointsPayPair) wrapper.pointsPayId2 else 0
        view.showItemOption(wrapper, morePrompt, pointPayId, position)
    }

    /**
     * Stores the cart first so that checkout, clearCart and showMessage see it whichever branch
     * runs; a null code stops after that.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun handleReturnCode(code: ApiReturnCode?, item: ShoppingCartV4?) {
        repo.cart = item
        if (code != null) {
            // Branches follow the declaration order of ApiReturnCode
            when (code.ordinal) {
                10, 15, 19 -> {
                    // A missing or non-positive location id clears the name. Location id 0 with a
                    // name stores "" in ShopNameHolder.
                    val locationId = item?.shoppingCartData?.locationInfoEntity?.locationId
                    var locationName = item?.shoppingCartData?.locationInfoEntity?.locationName
                    if (locationId == null || locationId <= 0) {
                        locationName = ""
                    }
                    ShopNameHolder.locationName = locationName ?: ""
                    renderCart(item)
                }
                11 -> {
                    view.showEditMode()
                    view.hideDialog()
                    view.showSimpleDialog(item?.message ?: "", null)
                }
                // Same message dialog as the default branch, but with a sale-page notice listener
                // attached.
                12 -> view.showSimpleDialog(item?.message ?: "", SalePageNoticeClickListener(this))
                13 -> onPause()
                // A confirm dialog: confirming goes to the purchase-limit listener with 2,
                // cancelling goes to the sale-page notice cancel listener.
                14 -> {
                    view.showConfirmDialog(item?.message ?: "", PurchaseLimitClickListener(this, 2), SalePageNoticeCancelClickListener(this))
                }
                16 -> {
                    renderCart(item)
                    view.showSimpleDialog(item?.message ?: "", null)
                }
                17 -> {
                    view.showEditMode()
                    view.showToast(item?.message ?: "")
                }
                18 -> {
                    view.showEditMode()
                    if (isToggled) {
                        isToggled = false
                        view.showProgress()
                    } else {
                        isToggled = true
                        view.showNoItem()
                    }
                }
                20 -> {
                    view.showConfirmDialog(item?.message ?: "", DialogClickListener(this, 3), DialogActionListener(this, 2))
                }
                21 -> {
                    view.context?.let {
                        // Clears the stored promo code and pool group id before the message.
                        // Without a context the prefs stay as they are, but the dialog is still
                        // shown.
                        val prefs = PromoCodePrefs(it)
                        prefs.promoCode = ""
                        prefs.promoCodePoolGroupId = ""
                    }
                    view.showSimpleDialog(item?.message ?: "", PromoCodeDialogClickListener(this, 2))
                }
                30 -> {
                    view.showEditMode()
                    view.showSimpleDialog(item?.message ?: "", null)
                }
                else -> {
                    view.showEditMode()
                    view.showSimpleDialog(item?.message ?: "", null)
                }
            }
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun renderCart(cart: ShoppingCartV4?) {
        // Rows are rebuilt from scratch by the list builder, so indexes from an earlier render are
        // no longer valid after this call.
        repo.selectedItems.clear()
        if (cart != null && cart.shoppingCartData != null) {
            val shoppingCartData = cart.shoppingCartData

            // All eight item lists empty counts as an empty cart: only hideDialog runs and nothing
            // else is rendered.
            if (shoppingCartData.salePageGroupList.isNullOrEmpty() &&
                shoppingCartData.soldoutTelreMex.isNullOrEmpty() &&
                shoppingCartData.nonRetailSameCartTelreMex.isNullOrEmpty() &&
                shoppingCartData.unMappingCheckoutTelreMex.isNullOrEmpty() &&
                shoppingCartData.unReachPurchaseExtraAmountThresholdTelreMex.isNullOrEmpty() &&
                shoppingCartData.insufficientPointsTelreMex.isNullOrEmpty() &&
                shoppingCartData.salePageGiftECouponGroupList.isNullOrEmpty() &&
                shoppingCartData.noAvailableCheckoutPeriodTelreMex.isNullOrEmpty()
            ) {
                view.hideDialog()
            } else {

                if (needsInitialCheck) {
                    needsInitialCheck = false
                    // Checks repo.cart, which handleReturnCode has already set to this cart.
                    if (ShoppingCartHintChecker.shouldShowHint(repo.cart)) {
                        view.showLoading()
                    }
                }

                val retailStoreShippingInfo = repo.cart?.shoppingCartData?.retailStoreShippingInfo
                // The member store is applied only when preorder is enabled, the location-store
                // preference is on and the cart carries retail store info. A blank location id is
                // passed as null.
                if (AppConfig.isPreorderEnabled() && RetailStorePrefs.getInstance(AppContextHolder.getAppContext()).isLocationStoreEnable2 && retailStoreShippingInfo != null) {

                    RetailStoreHelper(AppContextHolder.getAppContext()).applyMemberStore(MemberLocationWrapper(
                        retailStoreShippingInfo.locationId?.takeIf { it.isNotBlank() }?.toInt(),
                        retailStoreShippingInfo.locationName,
                        retailStoreShippingInfo.deliveryAddress,
                        retailStoreShippingInfo.deliveryFullAddress,
                        retailStoreShippingInfo.shippingProfileType,
                        retailStoreShippingInfo.isEnableRetailStore,
                        false
                    ))

                    view.showWarning(RetailStoreInfo(
                        retailStoreShippingInfo.nearestAvailableTimeMessage,
                        retailStoreShippingInfo.isRetailStoreEditable ?: true
                    ))
                } else {
                    view.hideEmpty()
                }

                val checkoutType = cart.shoppingCartData.checkoutType
                // When a pay-type limit is hit, the view gets the over-limit price if the total
                // exceeds it, otherwise the shipping max price. Under the lower limit it gets the
                // minimum price; otherwise the list is simply refreshed.
                if (PayTypeLimitChecker.check(cart)) {
                    view.showShippingFee(if (checkoutType.isTotalPriceOverPayTypeLimit) {
                            checkoutType.maxOverLimitPayTypePrice
                        } else {
                            checkoutType.shippingMaxPriceLimit
                        }
                    )

                } else if (checkoutType.totalPriceUnderPayTypeLowerLimit == true) {
                    view.showDiscount(checkoutType.minUnderLimitPayTypePrice)
                } else {
                    view.refreshList()
                }
                // A disabled next step shows a non-empty message as a snackbar. An empty message
                // hides the checkout button, and a null message does neither; showEmpty runs in
                // every disabled case.
                if (cart.shoppingCartData?.nextStepButtonInfo?.isEnable == false) {
                    val disableMessage = cart.shoppingCartData?.nextStepButtonInfo?.disableMessage
                    if (disableMessage != null) {
                        if (disableMessage.length > 0) {
                            view.showSnackbar(disableMessage)
                        } else {
                            view.hideCheckoutButton()
                        }
                    }
                    view.showEmpty()
                } else {
                    view.hideCheckoutButton()
                    val subTotalPayment = cart.shoppingCartData?.subTotalPayment ?: BigDecimal.ZERO
                    // A zero subtotal still allows checkout when gift e-coupon groups exist; with
                    // subtotal 0 and no groups the empty state is shown.
                    if (subTotalPayment <= BigDecimal.ZERO) {
                        val giftECouponGroupList = cart.shoppingCartData?.salePageGiftECouponGroupList
                        if (giftECouponGroupList == null || giftECouponGroupList.isEmpty()) {
                            view.showEmpty()
                        } else {
                            view.showCheckoutButton()
                        }
                    } else {
                        view.showCheckoutButton()
                    }
                }

                val promotionBuilder = CartPromotionBuilder(cart)
                val shippingAreaLookup = shoppingCartData
                val listJob = CartItemListBuilder(promotionBuilder, this, cart)
                val promotionResponse = repo.promotionResponse
                // A cached promotion response is reused as a one-item Flowable; otherwise it is
                // fetched for this cart's data. Either way the item list builder gets it through a
                // silent subscriber.
                val promotionSource = promotionResponse?.let { Flowable.just(it) } ?: repo.fetchPromotion(shippingAreaLookup)
                val observer = promotionSource.subscribeWith(createSilentSubscriber {
                    listJob.invoke(it as ShoppingCartPromotionResponse)
                })

                disposableHolder?.disposables?.addDisposable(observer)

                val shippingArea = repo.cart?.shoppingCartData?.selectedShippingArea
                val areaItems = repo.cart?.shoppingCartData?.shippingAreaList ?: listOf()
                val subLocationShippingAreaList = repo.cart?.shoppingCartData?.subShippingAreaList ?: listOf()
                val isSupportOversea = repo.cart?.shoppingCartData?.canOverseaShipping ?:false
                val isAbroadStorePickup = repo.cart?.shoppingCartData?.hasAbroadStorePickup ?: false

                val subTotalPayment = repo.cart?.shoppingCartData?.subTotalPayment ?: BigDecimal.ZERO
                val isAllSubShippingAreasPopulated = repo.cart?.shoppingCartData?.isAllSubShippingAreasPopulated ?: true

                val adapter: OverseaShippingSheet = view.getSalePageAdapter()
                val firstSubLocationShippingArea = subLocationShippingAreaList.firstOrNull()

                // The selected area is of the sub-area list's country but missing from that list: ask for a new selection
                val isShippingSame = shippingArea != null &&
                        firstSubLocationShippingArea != null &&
                        shippingArea.countryId == firstSubLocationShippingArea.countryId &&
                        subLocationShippingAreaList.none { it.id == shippingArea.id }

                // The pick-an-area prompt shows when no area is chosen or isShippingSame holds.
                // Otherwise the name is shown, followed by the delivery type in parentheses when
                // flagged: name "A" and type "B" give "A(B)".
                val shippingText = if (shippingArea == null || isShippingSame) {
                    adapter.context.getString(StringResourceIds.shoppingcart_daldenex_pls_select_shipping)
                } else {
                    if (shippingArea.isDisplayDeliveryType == true) {
                        (shippingArea.name ?: "") + "(" + shippingArea.deliveryTypeName + ")"
                    } else {
                        shippingArea.name ?: ""
                    }
                }

                val shippingProfileTypeDef = repo.cart?.shoppingCartData
                    ?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef

                // True only for the DigitalDelivery store mode.
                val isStorePickupAndDelivery = RetailStoreMode.from(shippingProfileTypeDef) == RetailStoreMode.DigitalDelivery

                // The sheet is used when overseas shipping, sub-areas or abroad store pickup are
                // present.
                val isUseShippingAreaSheetList = isSupportOversea || subLocationShippingAreaList.isNotEmpty() || isAbroadStorePickup

                // Digital delivery never offers the shipping area sheet
                if (!isStorePickupAndDelivery && isUseShippingAreaSheetList) {
                    val data =
                        ShippingAreaListViewData(isSupportOversea, isAbroadStorePickup, areaItems, subLocationShippingAreaList, shippingArea, isAllSubShippingAreasPopulated)
                    val shippingAreaLookup = ShippingAreaLookup(this)
                    val shippingTextViewColor = ContextCompat.getColor(
                        adapter.context,
                        ColorResourceIds.cms_color_regularBlue
                    )
                    // Blue text with an interactive sheet; picks come back through
                    // ShippingAreaLookup, which reads this presenter's session.
                    adapter.showSheet(shippingTextViewColor, shippingText, subTotalPayment, data, shippingAreaLookup)
                } else {
                    val shippingTextViewColor = ContextCompat.getColor(
                        adapter.context,
                        ColorResourceIds.cms_color_black
                    )
                    // Black text, the sheet disabled, and the footer told whether the mode is
                    // other than digital delivery.
                    adapter.disableSheet()
                    adapter.updateFooter(shippingTextViewColor, shippingText, subTotalPayment, !isStorePickupAndDelivery)
                }

                val loyaltyPoint = repo.cart?.shoppingCartData?.loyaltyPoint
                // A missing or unknown display type makes valueOf throw, which falls back to Hide;
                // an absent loyalty block becomes "" and so Hide.
                val displayType = try { DisplayType.valueOf(loyaltyPoint?.displayType ?: "") } catch (e: Exception) { DisplayType.Hide }
                val currentLoyaltyPoint = loyaltyPoint?.loyaltyPointConvertRatio?.points ?: BigDecimal.ZERO
                val currentDollar = loyaltyPoint?.loyaltyPointConvertRatio?.dollars ?: BigDecimal.ZERO
                val isUsing = loyaltyPoint?.isUsing ?: false
                // Amounts are shown as absolute values, so a discountPrice of -30 is shown as 30;
                // the same applies to the points-pay total and the last checkout values.
                val useDollar = (loyaltyPoint?.discountPrice ?: BigDecimal.ZERO).abs()
                val totalMemberCanUseLoyaltyPoint = loyaltyPoint?.totalBalancePoint ?: BigDecimal.ZERO
                val pointsPayId = (loyaltyPoint?.totalPointsPay?.totalPoints ?: BigDecimal.ZERO).abs()
                val prompt = loyaltyPoint?.prompt ?: ""
                val ruleDescription = loyaltyPoint?.ruleDescription ?: ""
                val loyaltyPointProgramPrompt = loyaltyPoint?.description ?: ""
                val lastUseDollar = (loyaltyPoint?.checkoutDiscountPrice ?: BigDecimal.ZERO).abs()
                val lastNeedPointCountToUse = (loyaltyPoint?.checkoutPoints ?: BigDecimal.ZERO).abs()
                view.showPromotion(LoyaltyPointFooterData(
                    displayType,
                    currentLoyaltyPoint,
                    currentDollar,
                    isUsing,
                    useDollar,
                    totalMemberCanUseLoyaltyPoint,
                    pointsPayId,
                    prompt,
                    ruleDescription,
                    loyaltyPointProgramPrompt,
                    lastUseDollar,
                    lastNeedPointCountToUse), LoyaltyPointDataReference(this))
                // The cart is handed to the view only after the footer, shipping and loyalty parts
                // are set.
                view.showCart(cart)
            }
        } else {
            // A null cart or cart data only hides the dialog and returns to edit mode.
            view.hideDialog()
            view.showEditMode()
        }
    }

    /**
     * Ignores the promotion response it receives. It runs the captured cart's return code through
     * the presenter and then records the cart with the analytics tracker.
     */
    class PromotionResponseLauncher(private val shoppingCart: ShoppingCartV4, private val presenter: ShoppingCartPresenter) : Function1<ShoppingCartPromotionResponse, Unit> {
        override fun invoke(promotionResponse: ShoppingCartPromotionResponse) {
            val item = shoppingCart
            presenter.handleReturnCode(ApiReturnCode.from(item.returnCode), item)
            AnalyticsTracker.getInstance().trackShoppingCart(item)
        }
    }

    /**
     * Same as PromotionResponseLauncher but without the analytics call.
     */
    class ReturnCodeHandler(private val shoppingCart: ShoppingCartV4, private val presenter: ShoppingCartPresenter) : Function1<ShoppingCartPromotionResponse, Unit> {
        override fun invoke(promotionResponse: ShoppingCartPromotionResponse) {
            val item = shoppingCart
            presenter.handleReturnCode(ApiReturnCode.from(item.returnCode), item)
        }

    }
}
