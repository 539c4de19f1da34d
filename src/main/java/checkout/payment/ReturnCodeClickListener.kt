/*
 * Dialog click handler that replays a stored return code, with its statistics type, index and
 * step, into the fragment's handleReturnCode whichever button was pressed, leaving the dialog
 * itself untouched.
 */
package checkout.payment

import android.content.DialogInterface
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment

class ReturnCodeClickListener(
    private val fragment: ShoppingCartCheckoutAndDeliveryFragment,
    private val returnCode: ReturnCode,
    private val statisticsTypeDef: String,
    private val index: Int,
    private val step: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.handleReturnCode(returnCode, statisticsTypeDef, index, step)
    }
}
