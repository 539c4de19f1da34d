/*
 * Handles dialog button clicks by type, casting target to the owner that type expects. Types 0 and
 * 1 route to login, type 2 resends the checksum code by voice, type 3 clears the cart's
 * select-all, and type 4 and any other type finish the hosting activity.
 */
package app.ui.listener

import android.content.DialogInterface
import app.cart.daldenex.ShoppingCartPresenter
import app.login.checksum.ResendChecksumCodeUseVoiceCoroutine
import com.torlanix.backinstockalert.dialog.BackInStockHelper
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.product.ProductPageActivity
import com.torlanix.scan.ScanResultActivity
import app.coupon.ui.WithInfoLambda
import app.intent.RouteFactory
import kotlinx.coroutines.launch
import app.navigator.AppNavigator

class DialogClickListener(@JvmField val target: Any, @JvmField val type: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(type) {
            0 -> {
                val instance = target as BackInStockHelper
                AppNavigator.openLogin(null, "", null).navigate(instance.context)
            }
            1 -> {
                val instance = target as CouponMainActivityV2
                val parameter: RouteMeta = RouteFactory.loginMainRouteWith()
                parameter.withInfo(WithInfoLambda)
                parameter.navigate(instance, null)
            }
            2 -> {
                val instance = target as LoginChecksumFragment
                // The dialog is force-unwrapped, so this branch needs a non-null dialog or throws
                // NullPointerException.
                dialog!!.dismiss()
                val presenter = instance.presenter
                val checksumView = presenter.view
                // Both view updates run synchronously before the voice resend coroutine is
                // launched on the presenter's scope.
                checksumView.maxReSend()
                checksumView.resendStrategy()
                presenter.scope.launch(
                    block = ResendChecksumCodeUseVoiceCoroutine(true, null, presenter)
                )
            }
            3 -> {
                val instance = target as ShoppingCartPresenter
                instance.setSelectAll(false)
            }
            4 -> {
                val instance = target as ProductPageActivity
                instance.finish()
            }
            else -> {
                val instance = target as ScanResultActivity
                instance.finish()
            }
        }
    }
}
