/*
 * Contract a presenter uses to drive the loyalty point screen: progress and error display, the
 * member card and its switcher, point totals and expiry, the coupon and swap entries, and the two
 * lists. For transactions, showTransactions replaces the list, while appendTransactions adds a
 * further page to it.
 */
package app.loyaltypoint

import androidx.annotation.StringRes
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.brivanor.LoyaltyPointInfo
import java.math.BigDecimal

interface LoyaltyPointView {

    fun initViews()

    fun showProgress()

    fun hideProgress()

    fun showError(@StringRes messageRes: Int)

    fun hideRefreshing()

    fun showCard(card: MemberCardWrapper, isSwitchable: Boolean)

    fun showAvailablePoints(pointInfos: List<LoyaltyPointInfo>)

    fun showTransactions(total: Int, transactions: List<LoyaltyPointTransaction>)

    fun showCardSwitcher(cardList: List<MemberCardWrapper>)

    fun showSwapEntry()

    fun hideCard()

    fun showExpiringPoint(expiringPoint: BigDecimal?)

    fun hideCouponButton()

    fun showExpireDate(expireDate: TorlanixDate?)

    fun showTotalPoint(totalPoint: BigDecimal)

    fun showCouponButton()

    fun appendTransactions(total: Int, transactions: List<LoyaltyPointTransaction>)

    fun hideSwapEntry()

    fun showEmptyState(isEmpty: Boolean)
}
