/*
 * Handles a dialog button press for one of two hosts, chosen by type. For the login activity it
 * reopens the login route in the login content frame and swallows any failure. For the
 * shopping-cart fragment it scrolls the list back to the top.
 */
package app.login3

import android.content.DialogInterface
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment

class DialogClickListener(private val target: Any, private val type: Int)
    : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        // Type 0 means the target is a LoginMainActivity; any other value assumes a
        // ShoppingCartDaldeNexFragment.
        when (type) {
            0 -> (target as LoginMainActivity).run {
                // Dismissing first means the dialog closes even if building or navigating the
                // route throws.
                di.dismiss()
                try {
                    val meta = getLoginRoute()
                    meta.withInfo(RouteInfoLambda)
                    meta.navigate(this, null)
                } catch (e: Exception) {
                    // ignored
                }
            }

            else -> (target as ShoppingCartDaldeNexFragment).run {
                mRecyclerView.smoothScrollToPosition(0)
            }
        }
    }
}
