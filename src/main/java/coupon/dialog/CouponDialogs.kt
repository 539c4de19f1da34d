/*
 * Builds coupon dialogs. showOfflineCouponDialog inflates a custom layout, fills in the text and
 * shows the dialog at once. Its OK button runs the caller's listener through
 * ViewActionClickListener and then closes the dialog. showGiftExchangeWayDialog builds a
 * non-cancelable dialog with a radio choice and hands it back unshown. Its OK button reports the
 * choice through OnExchangeWayListener. Both methods cast the context to Activity to get a layout
 * inflater.
 */
package coupon.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import app.resource.StringResources
import app.salepage.ui.DialogClickListener
import coupon.util.LayoutRes2
import coupon.util.ResId
import brivanor.LoginPasswordDismissListener

object CouponDialogs {

    /**
     * 領取線下優惠券的 Dialog
     */
    @JvmStatic
    fun showOfflineCouponDialog(
        context: Context,
        title: String?,
        subTitle: String?,
        onOkClickListener: View.OnClickListener
    ) {
        // The dialog is created before its view because the OK listener below needs a reference to
        // it so it can dismiss it.
        val dialog = androidx.appcompat.app.AlertDialog.Builder(context).create()

        // A context that is not an Activity throws ClassCastException here.
        val activity = context as Activity
        val inflater = activity.layoutInflater
        val view = inflater.inflate(LayoutRes2.coupon_dialog, null)
        val taxtTitle = view.findViewById<TextView>(ResId.txv_image)
        val texSubTitle = view.findViewById<TextView>(ResId.txv_sub_title)
        val texContent = view.findViewById<TextView>(ResId.txv_content)
        val btnOk = view.findViewById<TextView>(ResId.btn_ok)
        val btnCancel = view.findViewById<TextView>(ResId.btn_cancel)

        taxtTitle.setText(StringResources.coupon_offline_dialog_unrecover_msg)
        btnOk.setText(StringResources.coupon_offline_dialog_ok)
        btnCancel.setText(StringResources.coupon_offline_dialog_cancel)

        texContent.text = title
        // A null or empty subtitle hides its row completely, so it takes up no space.
        if (subTitle.isNullOrEmpty()) {
            texSubTitle.visibility = View.GONE
        } else {
            texSubTitle.visibility = View.VISIBLE
            texSubTitle.text = subTitle
        }

        // Kind 0 makes ViewActionClickListener call onOkClickListener first and then dismiss the
        // dialog passed as its payload.
        btnOk.setOnClickListener(
            ViewActionClickListener(0, onOkClickListener, dialog)
        )
        btnCancel.setOnClickListener(
            DialogClickListener(dialog, 1)
        )

        dialog.setView(view)
        dialog.show()
    }

    /**
     * The caller must call show() on the returned dialog. Nothing is displayed here.
     */
    fun showGiftExchangeWayDialog(context: Context, onOkClickListener: OnExchangeWayListener) : AlertDialog {
        val activity = context as Activity
        val inflater = activity.layoutInflater
        val view = inflater.inflate(LayoutRes2.coupon_gift_exchange_way_dialog, null)
        val radioButtonShoppingCart = view.findViewById<RadioButton>(ResId.radio_button_shoppingcart)
        val builder = AlertDialog.Builder(context).apply {
            setView(view)
            // Reports true when the shopping-cart radio button is checked and false otherwise,
            // then closes the dialog.
            setPositiveButton(StringResources.ok) { dialog, _ ->
                onOkClickListener.onChosen(radioButtonShoppingCart.isChecked)
                dialog.dismiss()
            }
            setNegativeButton(StringResources.cancel, LoginPasswordDismissListener(1))
            // Back presses and outside touches are ignored, so only the two buttons close the
            // dialog.
            setCancelable(false)
        }
        return builder.create()
    }

    interface OnExchangeWayListener {
        fun onChosen(shoppingCart: Boolean)
    }
}
