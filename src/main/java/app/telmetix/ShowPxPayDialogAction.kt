/*
 * Opens the PXPay pay-type dialog when the configured PXPay app is installed, and the
 * not-installed dialog otherwise. Contexts that are not a FragmentActivity are ignored.
 */
package app.telmetix

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.config2.PaymentType
import app.settings.AppConfig
import app.util.isPackageInstalled
import com.torlanix.px.PXPayNotInstallDialogFragment
import com.torlanix.px.PXPayPayTypeSelectDialogFragment

class ShowPxPayDialogAction : (Context) -> Unit {

    override fun invoke(context: Context) {
        (context as? FragmentActivity)?.also { fragmentActivity ->
            val packageName = AppConfig.findItemByEnum(PaymentType.PXPay)?.appPackageName
            if (fragmentActivity.isPackageInstalled(packageName)) {
                PXPayPayTypeSelectDialogFragment().also {
                    it.show(fragmentActivity.supportFragmentManager, "com.torlanix.px.PXPayPayTypeSelectDialogFragment")
                }
            } else {
                PXPayNotInstallDialogFragment().also {
                    it.show(fragmentActivity.supportFragmentManager, "com.torlanix.px.PXPayNotInstallDialogFragment")
                }
            }
        }
    }

    companion object {
        /**
         * One shared instance, reused by PxPayActionProvider.
         */
        val instance = ShowPxPayDialogAction()
    }
}
