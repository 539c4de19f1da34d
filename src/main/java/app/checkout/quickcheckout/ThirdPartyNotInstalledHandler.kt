/*
 * Shows an alert when a third-party payment app is reported as not installed, with the event's
 * AppInfo type filling the message. The positive button opens OpenMarketClickListener with that
 * AppInfo and the popup. The other button offers choosing another payment through
 * FragmentActionClickListener with the popup and 2.
 */
package app.checkout.quickcheckout

import app.dialog.AlertDialogHelper
import app.dialogs.FragmentActionClickListener
import app.resource.StringResources
import app.shoppingcart.service.StringResourceIds
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

internal class ThirdPartyNotInstalledHandler(private val popup: QuickCheckoutOrderInfoPopup) : (ShowThirdPartyAppNotInstallDialog) -> Unit {
    override fun invoke(event: ShowThirdPartyAppNotInstallDialog) {
        val appInfo = event.appInfo
        AlertDialogHelper.showAlertDialog(
            popup.requireContext(),
            "",
            popup.getString(StringResourceIds.shoppingcart_third_party_not_install_message_v2, appInfo.type),
            popup.getString(StringResources.shop_brand_o2o_app_not_install_download),
            OpenMarketClickListener(appInfo, popup),
            popup.getString(StringResourceIds.shoppingcart_third_party_choose_other_payment),
            FragmentActionClickListener(popup, 2),
            true,
        )
    }
}
