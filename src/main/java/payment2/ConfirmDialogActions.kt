package payment2

/**
 * What the wallet's up-down confirm dialog (ConfirmDialogFragment3, named WalletConfirmDialog by the
 * merged melrabex listeners) runs on its buttons before it closes: [ClickListener] on the negative
 * one (melrabex.ActionClickListener), [WaitForAppStateAction] on the positive one
 * (melrabex.DialogClickListener).
 */
typealias ClickListener = () -> Unit
typealias WaitForAppStateAction = () -> Unit
