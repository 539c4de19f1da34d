package coupon.exchange

import app.errorhandling.DisposableBag
import app.settings.CouponType2
import com.torlanix.module.coupon.service.CouponMainRepo

/**
 * Holds the view, disposables, repository and coupon type that the subscriber reads directly.
 */
class ExchangePresenterImpl constructor(
    val view: ExchangeEntryUi,
    val compositeHelper: DisposableBag,
    val repo: CouponMainRepo,
    val type: CouponType2
) : ExchangeEntryPresenter
