package com.torlanix.px

import android.content.Intent
import app.config2.PaymentType
import app.settings.AppConfig

/**
 * The buttons of the PX Pay pay-type dialog (PXPayPayTypeSelectDialogFragment, shown when the PX
 * Pay app is installed): paying by member card or by credit card both go on in the PX Pay app (the
 * tree names no other target for either), which opens at its launch page; close only closes the
 * dialog.
 */
class PayTypeSelectActionHandler(
    private val fragment: PXPayPayTypeSelectDialogFragment,
) : PXPayPayTypeSelectView.Listener {

    override fun onMemberCardClick() = openPxPayApp()

    override fun onCreditCardClick() = openPxPayApp()

    override fun onCloseClick() {
        fragment.dismiss()
    }

    private fun openPxPayApp() {
        val context = fragment.context
        val packageName = AppConfig.findItemByEnum(PaymentType.PXPay)?.appPackageName
        if (context != null && packageName != null) {
            context.packageManager.getLaunchIntentForPackage(packageName)?.let { intent ->
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
        fragment.dismiss()
    }
}
