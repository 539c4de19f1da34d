/*
 * When the user confirms the dialog, this shows the progress bar and sends a point-coupon exchange
 * request for the chosen coupon and location. The response passes through ApiResultTransformer,
 * the error handler's consumer and ResultMapFunction with ExchangeResultMapper. ExchangeSubscriber
 * then hands the outcome to an ExchangeCouponCallback built from the presenter, the request and
 * cartArgs. The subscription is kept in the presenter's repo disposables.
 */
package pribebex.listeners

import android.content.DialogInterface
import android.view.View
import app.api.ApiResultTransformer
import app.coupon.detail.ExchangeSubscriber
import app.coupon.repo.ExchangeResultMapper
import app.coupon.repo.ResultMapFunction
import com.torlanix.module.coupon.service.model.CouponItem
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity
import com.torlanix.retrofit.TorlaNixApiClient
import vallelor.ValleLorRequest

class PointExchangeClickListener(val activity: PribeBexExchangeListActivity,
                                 val exchangeRequest: ValleLorRequest,
                                 val couponItem: CouponItem
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.presenter.run {
            (this.view as PribeBexExchangeListActivity).progressBar2.visibility = View.VISIBLE
            // The coupon item's toString text is sent as cartArgs and is also given to the
            // callback.
            val cartArgs = couponItem.toString()
            var outerLocationCode = exchangeRequest.location?.outerLocationCode
            var localName = exchangeRequest.location?.name
            // A location id is kept only when a location is set and the id is positive. For
            // example, 12 stays 12, while null, 0 and -3 all become null.
            var locationId: Int? = exchangeRequest.location?.run {
                val id = exchangeRequest.locationId
                if (id == null || id <= 0) null else id
            }

            // With no location, all three location values end up null, so the request carries no
            // location data.
            if (exchangeRequest.location == null) {
                outerLocationCode = null
                localName = null
                locationId = null
            }

            val couponId = exchangeRequest.couponId
            val callback = ExchangeCouponCallback(this, exchangeRequest, cartArgs)
            val couponService = repo.couponService
            val errorHandler = couponService.errorHandler
            val disposable = ApiResultTransformer.transform(
                TorlaNixApiClient.instance.apiService.exchangePointCoupon(
                    couponService.shopId,
                    couponId,
                    errorHandler.source,
                    locationId,
                    outerLocationCode,
                    localName,
                    cartArgs
                )
            )
                .doOnError(errorHandler.errorConsumer)
                .map(ResultMapFunction(ExchangeResultMapper))
                .subscribeWith(ExchangeSubscriber(callback))
            // The disposable is stored with the repo's other subscriptions.
            repo.disposables.add(disposable)
        }
    }
}
