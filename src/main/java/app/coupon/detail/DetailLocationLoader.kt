package app.coupon.detail

import app.coupon.repo.LocationListExtractor
import app.settings.AppConfig
import com.torlanix.data.model.newo2o.LocationListDataList
import app.api.continuation.WebApiClient
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * The coupon detail load's store step: a coupon exchanged at given stores (IsExchangeLocation,
 * ExchangeLocationIdList) gets those of the shop's stores as its location list (SetListFunction);
 * the first becomes the page's selected store. Other coupons keep no list. [type] 0 is the only
 * kind the presenter builds.
 */
class DetailLocationLoader(private val presenter: ECouponDetailPresenter, private val type: Int) : Function<Any, SingleSource<Any>> {
    override fun apply(data: Any): SingleSource<Any> {
        val detail = data as ECouponDetailPresenter.DetailData
        val ids = detail.eCouponDetail?.ExchangeLocationIdList.orEmpty()
        if (detail.eCouponDetail?.IsExchangeLocation != true || ids.isEmpty()) {
            return Single.just(detail)
        }
        return Single.fromCallable {
            val root = runBlocking { WebApiClient.getShopLocationList(AppConfig.getShopId(), null, null) }
            @Suppress("UNCHECKED_CAST")
            val stores = (LocationListExtractor.INSTANCE(root) as List<LocationListDataList>?).orEmpty()
            stores.filter { ids.contains(it.id) }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(SetListFunction(detail))
    }
}
