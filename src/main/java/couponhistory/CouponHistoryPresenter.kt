package couponhistory

import app.composeFlowable
import app.errorhandling.DisposableBag
import app.errorhandling.LoggingDisposableSubscriber
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.ECouponUsingListMapper
import com.torlanix.module.coupon.service.GetCouponHistoryException
import vallelor.CouponUsingItem

/**
 * The coupon history tab's presenter: loads the member's coupon using history (used,
 * expired and transferred copies) and gives the view its rows, the empty state when there are
 * none, or the failure's message. The fragment sets [view], [disposables] and [repo] before the
 * first load.
 */
class CouponHistoryPresenter : CouponHistoryContractPresenter {
    lateinit var view: CouponHistoryContractView
    lateinit var disposables: DisposableBag
    lateinit var repo: CouponMainRepo

    override fun loadHistory() {
        view.showLoading()
        val call = TorlaNixApiClientV2.eCouponService.getMemberECouponUsingList(repo.shopId, repo.sellerId)
            .map(ECouponUsingListMapper)
            .composeFlowable<ArrayList<CouponUsingItem>>("getMemberECouponUsingList")
            .subscribeWith(object : LoggingDisposableSubscriber<ArrayList<CouponUsingItem>>() {
                override fun onNext(items: ArrayList<CouponUsingItem>) {
                    view.showCouponHistory(items)
                }

                override fun onError(t: Throwable) {
                    // No history is the empty state, not a failure.
                    if (t is GetCouponHistoryException && t.errorType == GetCouponHistoryException.ErrorType.EMPTY) {
                        view.showEmpty()
                    } else {
                        super.onError(t)
                        view.showError((t as? GetCouponHistoryException)?.errorMessage)
                    }
                }
            })
        disposables.addDisposable(call)
    }
}
