/*
 * Submits a coupon code the user typed. When logged in, it asks the repository to take the coupon,
 * maps the reply, and drives the view through loading, success or failure. When logged out, it
 * saves the code in shared preferences and opens login instead. The view's warning visibility is
 * set once, at construction. Each subscription is handed to the disposable bag, which then owns
 * its disposal.
 */
package app.coupon.take

import androidx.core.content.edit
import app.coupon.repo.SharedPreferencesHolder
import app.coupon.repo.TakeCouponResponseMapper
import app.errorhandling.DisposableBag
import app.helper.FeatureFlags
import app.settings.CouponType2
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.module.coupon.service.CouponMainRepo
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.service.TakeCouponException
import io.reactivex.subscribers.DisposableSubscriber

class CouponCodeSubmitter(
    private val couponService: CouponService,
    private val view: EcouponKeyinView,
    private val disposables: DisposableBag,
    warningVisible: Boolean,
    private val prefs: SharedPreferencesHolder,
    private val couponRepository: CouponMainRepo,
) : EcouponKeyinPresenter {

    init {
        view.setWarningVisible(warningVisible)
    }

    /** The preferences holder, as the coupon list reads the pending code from it. */
    val prefsHolder: SharedPreferencesHolder
        get() = prefs

    override fun isLoggedIn(): Boolean = FeatureFlags.isLoggedIn()

    override fun submitCode(code: String) {
        if (FeatureFlags.isLoggedIn()) {
            view.showLoading()

            val flowable = couponRepository
                .takeCouponByCode(code, CouponType2.All.value)
                .map { TakeCouponResponseMapper(0).apply(it) as MemberCouponSetupReturnData }

            val disposable = flowable.subscribeWith(
                object : DisposableSubscriber<MemberCouponSetupReturnData>() {
                    override fun onNext(response: MemberCouponSetupReturnData) {
                        view.hideLoading()
                        // Gift coupons open the using-start dialog with the server message; every
                        // other type shows plain collect success. In both cases the service's data
                        // flow is refreshed afterwards.
                        when (CouponType2.from(response.memberCouponSetupItem.eCouponType)) {
                            CouponType2.GIFT_COUPON -> view.showUsingStartDialog(
                                response.message,
                                response.memberCouponSetupItem,
                            )
                            else -> view.showCollectSuccess()
                        }
                        // 領券成功、需要更新列表
                        couponService.updateDataFlow()
                    }

                    // Loading is hidden on error too; TakeCouponException carries a
                    // user-facing brief, anything else gets a generic failure.
                    override fun onError(t: Throwable) {
                        view.hideLoading()
                        when (t) {
                            is TakeCouponException -> {
                                view.showMessage(t.brief)
                            }
                            else -> {
                                view.showGetFailure()
                            }
                        }
                    }

                    override fun onComplete() {}
                },
            )

            // No other reference to the subscription is kept, so the bag is the only way to
            // dispose it.
            disposables.addDisposable(disposable)
        } else {
            // With commit = false the write is applied asynchronously. A second logged-out submit
            // overwrites the earlier code under the same key.
            prefs.preferences.edit(commit = false) {
                putString("com.torlanix.module.coupon.pending_code_coupon_code", code)
            }
            view.openLogin()
        }
    }
}
