/*
 * Drives the loyalty point page. loadTransactions requests the point summary, chains member-card
 * and transaction loading onto it in order, and pushes one combined LoyaltyPointSummary into the
 * view. loadPage then fetches further transaction pages. The card code stored by selectCard lives
 * on the manager and is read by loadPage and by the coupon and card decisions. transactionCount
 * comes from the latest summary and gates loadPage, so loadTransactions must succeed before paging
 * can fetch anything. Every subscription goes into the DisposableBag.
 */
package app.loyaltypoint

import app.errorhandling.DisposableBag
import app.errorhandling.LoggingDisposableSubscriber
import app.resource.StringResources
import app.rx.composeFlowable
import app.settings.CoreData
import com.torlanix.base.api.TorlaNixApiClientV2
import io.reactivex.observers.DisposableSingleObserver
import java.math.BigDecimal

/**
 * Presenter of the loyalty point page.
 */
class BalancePresenter(val manager: LoyaltyPointModel, view: LoyaltyPointViewImpl, val mCompositeDisposableHelper: DisposableBag) : LoyaltyPointPresenter {

    /**
     * The view is held through the LoyaltyPointView interface, although the constructor takes the
     * concrete implementation.
     */
    val view: LoyaltyPointView = view

    /**
     * Overwritten by each summary, with 0 when the summary is null. loadPage checks it and passes
     * it on with every page.
     */
    private var transactionCount: Int = 0

    override fun selectCard(cardCode: String) {
        // Only stores the code and does not reload. loadTransactions must be called for the page
        // to reflect the new card.
        this.manager.cardCode = cardCode
    }

    override fun loadTransactions(startAnimation: Boolean) {
        // When startAnimation is true, both showProgress and the later initViews are skipped.
        // hideProgress still runs at the end of onNext.
        if (!startAnimation) {
            view.showProgress()
        }
        // The same version value goes to the summary request and to both loaders.
        val minAppVersion = CoreData.getMinAppVersion()
        // concatMap runs each inner load one after another and keeps emission order, so the
        // transaction loader sees the result of the member-card step.
        mCompositeDisposableHelper.addDisposable(TorlaNixApiClientV2.getLoyaltyPoint(minAppVersion)
                .map(VipSettingsFunctionWrapper(VipDisplaySettingsHandler(manager)))
                .concatMap(FunctionWrapper(MemberCardsLoader(manager, minAppVersion)))
                .concatMap(ItemFunctionWrapper(LoyaltyPointTransactionLoader(manager, minAppVersion)))
                .subscribeWith(object : LoggingDisposableSubscriber<LoyaltyPointSummary>() {

                    override fun onNext(data: LoyaltyPointSummary?) {
                        view.hideRefreshing()
                        // A null summary counts as zero transactions, which makes every later
                        // loadPage call return early.
                        transactionCount = data?.transactionCount ?: 0
                        view.showTotalPoint(data?.totalBalance?.totalBalancePoint ?: BigDecimal.ZERO)

                        val point = data?.totalBalance?.earliestExpirationPoint
                        // The expiring block is shown only for a non-null, non-zero balance. A
                        // balance of 0.00 has signum 0 and falls to the else branch, which shows
                        // zero and a null date.
                        if (point != null && (point.balancePoint?.signum() ?: 0) != 0 && point.balancePoint != null) {
                            val balance = point.balancePoint
                            view.showExpireDate(point.expireDate)
                            view.showExpiringPoint(balance!!)
                        } else {
                            view.showExpiringPoint(BigDecimal.ZERO)
                            view.showExpireDate(null)
                        }

                        val totalBalance = data?.totalBalance
                        // The history area leaves the empty state off when the summary is missing
                        // or the history tab flag is false.
                        if (data == null || totalBalance == null || !totalBalance.isPointHistoryTabBarEnabled) {
                            view.showEmptyState(false)
                        } else {
                            var noPoint = false
                            var noTrans = false
                            val pointList = totalBalance.pointList
                            val transactionItemList = data.transactionItems
                            if (pointList == null || pointList.isEmpty()) {
                                noPoint = true
                            }
                            if (transactionItemList == null || transactionItemList.isEmpty()) {
                                noTrans = true
                            }
                            // The empty state is shown only when both lists are null or empty. If
                            // either list has items, both are shown, with an empty list standing
                            // in for the missing one.
                            if (noPoint && noTrans) {
                                view.showEmptyState(true)
                            } else {
                                if (!startAnimation) {
                                    view.initViews()
                                }
                                val itemList = transactionItemList?.toList() ?: emptyList()
                                view.showTransactions(transactionCount, itemList)
                                val pointItemList = pointList?.toList() ?: emptyList()
                                view.showAvailablePoints(pointItemList)
                            }
                        }

                        // show or hide the coupon button
                        val cardList = data?.categories ?: emptyList()
                        // With no selected card, the default card decides. Otherwise the card
                        // whose code matches does. The coupon button needs both this and the
                        // manager flag.
                        val isSelectOnlineCard = when {
                            manager.cardCode == null -> cardList.any { it.isOnlineCard && it.isDefault }
                            else -> cardList.any { it.isOnlineCard && it.code == manager.cardCode }
                        }
                        if (manager.isShowPointExchangeECouponEnable && isSelectOnlineCard) {
                            view.showCouponButton()
                        } else {
                            view.hideCouponButton()
                        }

                        if (manager.isShowPointSwapEntry) {
                            view.showSwapEntry()
                        } else {
                            view.hideSwapEntry()
                        }

                        // The same selection rule picks the card to display. No match hides the
                        // card.
                        val targetMemberCard =
                                when {
                                    manager.cardCode == null -> cardList.firstOrNull { it.isDefault }
                                    else -> cardList.firstOrNull { it.code == manager.cardCode }
                                }

                        // The card appears only when the privacy flag is set and a target card
                        // exists. The switcher hint is true from two cards upward, for example
                        // when there are 2 categories.
                        if (!CoreData.isMemberPrivacyFlag() || cardList.isEmpty() || targetMemberCard == null) {
                            view.hideCard()
                        } else {
                            view.showCard(targetMemberCard, cardList.size > 1)
                            view.showCardSwitcher(cardList)
                        }
                        view.hideProgress()
                    }

                    // On failure the coupon and swap entries are hidden. Point values from an
                    // earlier load stay as they were.
                    override fun onError(throwable: Throwable) {
                        view.hideRefreshing()
                        view.showError(StringResources.member_loyalty_point_dialog_error)
                        view.hideProgress()
                        view.hideCouponButton()
                        view.hideSwapEntry()
                    }
                }))
    }

    override fun loadPage(page: Int) {
        // For example, with transactionCount 3, page 3 or higher returns without any request.
        if (page >= transactionCount) {
            return
        }

        // The page size is fixed at 20. The card code may be null when no card was selected.
        mCompositeDisposableHelper.addDisposable(TorlaNixApiClientV2.getApiService().getTransaction(CoreData.getMinAppVersion(), page, 20, manager.cardCode)
                .composeFlowable()
                .map(ListFunctionWrapper(TransactionListMapper(manager)))
                .single(ArrayList())
                .subscribeWith(object : DisposableSingleObserver<List<TransactionInfoWrapper>>() {

                    override fun onSuccess(transactionList: List<TransactionInfoWrapper>) {
                        // Appended with the count from the last summary, not a fresh one.
                        view.appendTransactions(transactionCount, transactionList)
                    }

                    override fun onError(throwable: Throwable) {
                        view.showError(StringResources.member_loyalty_point_dialog_error)
                    }
                }))
    }
}
