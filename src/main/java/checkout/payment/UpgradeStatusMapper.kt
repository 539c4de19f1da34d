/*
 * Turns an upgrade status into a one-item Flowable. It emits Resume only when the status data's
 * isUpgradeToPXPayPlus flag is exactly true. Null data or false clears the presenter's view
 * loading first and then emits PaymentAppNotInstalled.
 */
package checkout.payment

import com.torlanix.data.model.px.PXPayPlusUpgradeStatus
import io.reactivex.Flowable

class UpgradeStatusMapper(
    private val presenter: CheckoutPresenter
) : (PXPayPlusUpgradeStatus) -> Flowable<CheckoutPresenter.PaymentAppResult> {

    override fun invoke(status: PXPayPlusUpgradeStatus): Flowable<CheckoutPresenter.PaymentAppResult> {
        return if (status.data?.isUpgradeToPXPayPlus == true) {
            Flowable.just(CheckoutPresenter.PaymentAppResult.Resume)
        } else {
            presenter.view.setLoading(false)
            Flowable.just(CheckoutPresenter.PaymentAppResult.PaymentAppNotInstalled)
        }
    }
}
