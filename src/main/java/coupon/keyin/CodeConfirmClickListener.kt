/*
 * Confirm-button handler that saves the coupon code with the repository for login, resets the
 * initial state, then opens the login route.
 */
package coupon.keyin

import android.content.DialogInterface
import app.intent.RouteFactory

class CodeConfirmClickListener(private val presenter: CouponDetailPresenterImpl, private val code: String) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        presenter.viewModel.repo.setCodeForLogin(code)
        presenter.resetInitState()
        RouteFactory.loginMainRouteWith().navigate(presenter.context, null)
    }
}
