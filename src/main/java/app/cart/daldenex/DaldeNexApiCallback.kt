/*
 * Handles the result of a cart API call for one sale page at a given list position. A return code
 * of API0001 removes the favorite, refreshes the adapter and calls the presenter's onPause. Any
 * other code, or a thrown error, restores the selected count, returns the fragment to edit mode
 * and informs the user.
 */
package app.cart.daldenex

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import app.errorcode.ErrorSerialFormat
import app.shoppingcart.service.ServiceErrorMessage
import app.util.UiHelper
import callback.ApiCallback
import session.SalePageWrapper2

class DaldeNexApiCallback(
    private val fragment: ShoppingCartDaldeNexFragment,
    private val listener: SalePageWrapper2,
    private val position: Int
) : ApiCallback {

    override fun onError(throwable: Throwable?) {
        listener.setSelectedCount(position)
        fragment.showEditMode()
        val serviceErrorMessage = ServiceErrorMessage.getMessage(ErrorSerialFormat.ServiceHost.ApiServer, "102")
        // The toast and the exception report are both skipped when no message exists for this host
        // and code.
        if (null != serviceErrorMessage) {
            UiHelper.showErrorToast(fragment.mContext, serviceErrorMessage)
            fragment.showException(serviceErrorMessage, throwable)
        }
    }

    override fun onSuccess(returnCode: ReturnCode) {
        if ("API0001" == returnCode.ReturnCode) {
            fragment.presenter.removeFavorite(listener)
            fragment.mAdapter.notifyDataSetChanged()
            fragment.presenter.onPause()
        } else {
            listener.setSelectedCount(position)
            fragment.showEditMode()
            fragment.showSimpleDialog(returnCode.Message, null)
        }
    }
}
