/*
 * A single click listener that dispatches on an integer action id and casts its untyped target and
 * payload to what that action expects. Action 0 forwards a ForgottenMemberCardItemWrapper to a
 * CardItemViewHolder's item callback. Action 1 closes an AlertDialog and then runs a callback. Any
 * other id shows a debug dialog with the cookie for a URL. A mismatched id, target and payload
 * fails with a ClassCastException at click time.
 */
package app.dialogs

import android.app.AlertDialog
import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.login.callbacks.ErrorDialogCallback
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import shoppingcart.debug.ShoppingCartDebugView

class DialogButtonClickListener(
    private val actionId: Int,
    private val target: Any,
    private val payload: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            // onItemClick is nullable, so the click does nothing when no callback is set.
            0 -> (target as CardItemViewHolder).onItemClick?.invoke(payload as ForgottenMemberCardItemWrapper)
            1 -> {
                (target as AlertDialog).apply {
                    (payload as (() -> Unit)).let {
                        // The dialog is dismissed before the callback runs.
                        dismiss()
                        it.invoke()
                    }
                }
            }
            else -> (payload as ShoppingCartDebugView).run {
                // The target is LiveData holding the URL. Its current value is read at click time
                // for both the cookie lookup and the dialog title.
                val cookieForUrl = CookieManager.getInstance().getCookie((target as LiveData<String>).value)
                androidx.appcompat.app.AlertDialog.Builder(context)
                    .setView(
                        inflater.inflate(
                            LayoutIds.shoppingcart_debug_cookie_dialog, null, false)
                            .also {
                                it.findViewById<TextView>(
                                    IdRes2.title
                                ).text = "Cookie on: " + target.value
                                it.findViewById<TextView>(
                                    IdRes2.contentText
                                ).text = cookieForUrl
                            }
                    )
                    .setPositiveButton(
                        "OK",
                        ErrorDialogCallback(1)
                    ).show()
            }
        }
    }
}
