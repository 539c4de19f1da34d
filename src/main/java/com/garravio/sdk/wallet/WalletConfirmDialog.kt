package com.garravio.sdk.wallet

/**
 * The name the merged melrabex listeners use for the wallet's up-down confirm dialog,
 * [ConfirmDialogFragment3] (its listener and actionListener, then dismiss).
 */
internal typealias WalletConfirmDialog = ConfirmDialogFragment3
