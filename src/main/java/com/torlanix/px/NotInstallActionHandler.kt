/*
 * Answers the not-installed dialog's two choices: close it, or open the configured pay app's store
 * page and then close it.
 */
package com.torlanix.px

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config2.PaymentType
import app.settings.AppConfig

class NotInstallActionHandler(
    private val context: Context,
    private val fragment: PXPayNotInstallDialogFragment
) : PXPayNotInstallView.Listener {
    override fun onNextTime() {
        fragment.dismiss()
    }

    override fun onGoDownload() {
        // If the config has no PXPay item or no package name, nothing is launched, but the dialog
        // is still dismissed.
        AppConfig.findItemByEnum(PaymentType.PXPay)?.appPackageName?.let { providerId ->
            context.startActivity(
                Intent("android.intent.action.VIEW").apply {
                    // Needed because the context may not be an Activity.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.parse("market://details?id=$providerId")
                }
            )
        }
        fragment.dismiss()
    }
}
