/*
 * Loads the loyalty point balance and the exchangeable coupon list together and shows them on the
 * exchange-list activity. loadPoints combines both requests with Flowable.combineLatest and
 * PribeBexListCombiner, keeps a single result, and passes it to a callback through
 * PointListSubscriber. pointBalance carries state between loads: the list is rebuilt only when the
 * balance changes, and a failure resets the balance to null.
 */
package pribebex.listeners

import android.view.View
import app.api.ApiResultTransformer
import app.network.ResponseTransformer
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.module.coupon.service.PribeBexListCombiner
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import java.math.BigDecimal

/**
 * view (the screen) and repo must be set before loadPoints, or access throws.
 */
class PointLoader{
    var view: PointListView? = null
    lateinit var repo: CouponRepo
    /**
     * This is the last balance shown. It is null before the first successful load and after a
     * failure.
     */
    var pointBalance: BigDecimal? = null

    fun loadPoints() {
        val view = this.view as PribeBexExchangeListActivity
        view.progressBar2.visibility = View.VISIBLE
        val callback = object : CouponRepo.ExchangeCouponRepoCallback {
            override fun onSuccess(pribeBexResult: PribeBexResult) {
                view.progressBar2.visibility = View.GONE
                if (pribeBexResult.couponItems.isNotEmpty()) {
                    // Found available coupon point items and update view
                    val showPoints = pribeBexResult.pointBalance.totalBalancePoint ?: "0".toBigDecimal()
                    // A missing total counts as 0, and points show only when the balance is above
                    // 0. For example, null becomes 0, canShow is false, and the point title is
                    // hidden.
                    val canShow = showPoints > "0".toBigDecimal()
                    // The view is refreshed when the balance differs from the stored pointBalance
                    // (the first load, or an exchange spent points); the same balance keeps it.
                    if (showPoints != pointBalance) {
                        if (canShow) {
                            view.updatePointTittle(showPoints)
                        } else {
                            view.pointTitle.visibility = View.GONE
                        }
                        // The adapter is reset and told whether points can be used before the new
                        // items are added.
                        view.pribeBexExchangeAdapter.reSetData()
                        view.pribeBexExchangeAdapter.setPointValid(canShow)
                        view.pribeBexExchangeAdapter.notifyDataSetChanged()
                        pointBalance = showPoints

                        view.addE2EPribeBexList(pribeBexResult.couponItems)
                        view.notifyE2EPribeBexListChanged()
                    }
                } else {
                    // An empty coupon list shows the empty state whatever the balance is, and
                    // pointBalance is left unchanged.
                    view.showEmptyState()
                }
            }

            override fun onFailure() {
                view.progressBar2.visibility = View.GONE
                // The dialog's first action retries loadPoints and its second action finishes the
                // activity.
                view.showConfirmDialog({ loadPoints() }, { view.finish() })
                view.E2EPribeBexList.clear()
                view.notifyE2EPribeBexListChanged()
                // Clearing the balance makes the next successful load rebuild the list, even if
                // the balance is the same as before.
                pointBalance = null
            }
        }
        val couponService = repo.couponService
        val errorHandler = couponService.errorHandler
        val service = TorlaNixApiClientV2.getWebApiService()
        val shopId = couponService.shopId
        val loyaltyApi = service.getLoyaltyPoints(shopId, null).compose(ResponseTransformer())
        val couponItemsApi = ApiResultTransformer.transform(TorlaNixApiClient.instance.apiService.getEPribeBexList(shopId))
            .doOnError(errorHandler.errorConsumer)
        // single expects at most one combined value. If none is emitted, a default result with
        // empty balance data and an empty list is used, which leads onSuccess to showEmptyState.
        // If more than one is emitted, an error is signalled.
        val disposable = Flowable.combineLatest(loyaltyApi, couponItemsApi,
            PribeBexListCombiner(couponService)
            ).single(PribeBexResult(TotalBalancePointData(), ArrayList()))
            .subscribeWith(PointListSubscriber(repo, callback))
        repo.disposables.add(disposable)
    }
}
