/*
 * Handles dialog button clicks for four different screens through one
 * DialogInterface.OnClickListener, choosing the cast and the action from type. The which argument
 * is ignored, so every button of the dialog does the same thing.
 */
package app.login.checksum

import android.content.DialogInterface
import android.content.Intent
import app.cart.daldenex.ShoppingCartPresenter
import app.config2.PaymentType
import app.settings.AppConfig
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import cyletia.SalePageViewHolder

class ActionListener(
    private val target: Any,
    private val type: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> {
                (target as LoginChecksumFragment).apply {
                    // The dialog is dismissed before leaving for the login main screen.
                    dialog?.dismiss()
                    navigateToLoginMain()
                }
            }
            1 -> {
                (target as SalePageViewHolder).apply {
                    // Does nothing when listener is null.
                    listener?.onSalePageClick(salePage)
                }
            }
            2 -> {
                (target as ShoppingCartPresenter).setSelectAll(false)
            }
            else -> {
                (target as TaiwanPayReadyFragment).apply {
                    val info = AppConfig.findItemByEnum(PaymentType.GooglePay)
                    val launch: Intent? = try {
                        // If the Google Pay config item or its package name is missing, !! throws;
                        // the catch turns that into null, so nothing is launched.
                        context?.packageManager?.getLaunchIntentForPackage(info?.packageName!!)
                    } catch (e: Exception) {
                        null
                    }
                    if (launch != null) {
                        startActivity(launch)
                    }
                }
            }
        }
    }
}
