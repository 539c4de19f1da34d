package shopmain

import app.wallet.WalletEvent

/**
 * What the wallet type dialog (app.wallet.WalletTypeDialog, the home page's hidden wallet entry)
 * hands a chosen row to: the wallet event, whether to verify first and whether to show the
 * welcome page.
 */
typealias WalletStartReference = (WalletEvent, Boolean, Boolean) -> Unit
