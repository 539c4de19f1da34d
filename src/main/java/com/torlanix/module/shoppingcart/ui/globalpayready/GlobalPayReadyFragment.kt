package com.torlanix.module.shoppingcart.ui.globalpayready

import android.os.Bundle
import app.resource.DialogActionListener
import app.shoppingcart.service.StringResourceIds
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import id.GlobalPayReadyDialogListener
import resource.StringResources

/**
 * The checkout web page of a shop outside Taiwan (PayReadyActivity when AppConfig.useGlobalPayReady):
 * the pay page as TaiwanPayReadyFragment has it, without Taiwan's native pay methods (Google Pay,
 * TalsaRo): the shopper pays on the page itself. On the finish page a back asks before going home
 * (DialogActionListener kind 1 opens MainActivity, GlobalPayReadyDialogListener 0 dismisses).
 */
class GlobalPayReadyFragment : PayReadyFragment() {

    override val payPageUrl: String = "/Pay?k="

    /**
     * The page's native pay hook: no native pay method is served outside Taiwan, so the payment
     * stays on the page and only the loading the tap started is taken down.
     */
    override fun payByMethod(payProcessDataStr: String, paymentType: String) {
        activity?.runOnUiThread { hideLoading() }
    }

    override fun handleBackPressed(): Boolean {
        val url = getWebView()?.url
        // on the finish page (not its choose page), ask before leaving
        if (url == null || !url.contains("/Pay/Finish") ||
            (url.lowercase().contains("/choose") && url.lowercase().contains("/pay/finish"))
        ) {
            return super.handleBackPressed()
        }
        val activity = requireActivity()
        val alertDialog = AlertDialogFragment()
        alertDialog.arguments = Bundle().apply {
            putString("title", null)
            putString("message", activity.getString(StringResourceIds.PayReady_msg))
            putBoolean("cancelable", false)
            putString("positiveButtonText", activity.getString(StringResourceIds.PayReady_backToHome))
            putString("negativeButtonText", activity.getString(StringResources.cancel))
        }
        alertDialog.positiveListener = DialogActionListener(this, 1)
        alertDialog.negativeListener = GlobalPayReadyDialogListener(0)
        alertDialog.show(activity.supportFragmentManager, "com.torlanix.dialogs.alertDialog")
        return true
    }

    companion object {
        /** Read by the leave dialog's listener (GlobalPayReadyDialogListener: the decompiler's class-initialisation read). */
        @JvmField
        val classInitMarker = 0
    }
}
