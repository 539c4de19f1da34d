/*
 * Launches the owner's launcher with WalletInfo for this permission on the Settings page, passing
 * both flags through unchanged.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

class PermissionRequestLambda(
  private val owner: LocalePreferences,
  private val permission: String,
  private val shouldRequest: Boolean,
  private val allowSkip: Boolean,
) : Function0<Unit> {
  override fun invoke() {
    owner.launcher.launch(WalletInfo(permission, WalletPage.Settings, shouldRequest, allowSkip))
  }
}
