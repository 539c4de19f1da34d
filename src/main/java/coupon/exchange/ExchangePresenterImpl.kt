/*
 * Presenter for the coupon exchange entry, holding the view, coupon type and disposable bag.
 * fetchVipDisplayStatus runs the settings request on the IO scheduler and hands the result to
 * ExchangeEntrySubscriber on the main thread. The subscription is added to the bag, so whoever
 * owns the bag can dispose of it.
 */
package coupon.exchange

import app.api.continuation.WebApiClient
import app.errorhandling.DisposableBag
import app.settings.AppConfig
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import app.settings.CouponType2
import com.torlanix.module.coupon.service.CouponMainRepo

class ExchangePresenterImpl constructor(
    val view: ExchangeEntryUi,
    val compositeHelper: DisposableBag,
    val repo: CouponMainRepo,
    val type: CouponType2
) : ExchangeEntryPresenter {

    /**
     * Reads the member zone's display settings; the entry shows when they offer coupons for points
     * (ExchangeEntrySubscriber decides, and hides it on any failure).
     */
    fun fetchVipDisplayStatus() {
        compositeHelper.addDisposable(
            Single.fromCallable {
                // runBlocking turns the suspending API call into a plain result and blocks the IO
                // thread meanwhile. A missing body or missing data becomes an error, so the
                // subscriber hides the entry.
                runBlocking { WebApiClient.webApiService.getVIPMemberDisplaySettings(AppConfig.getShopId()) }.body()?.data
                    ?: throw IllegalStateException("no member display settings")
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(ExchangeEntrySubscriber(this))
        )
    }
}
