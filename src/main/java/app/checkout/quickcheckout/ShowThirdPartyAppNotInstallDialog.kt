/*
 * Holds the AppInfo of the app this dialog concerns, and equality follows that AppInfo.
 */
package app.checkout.quickcheckout

import app.config2.AppInfo

internal data class ShowThirdPartyAppNotInstallDialog(
    val appInfo: AppInfo,
)
