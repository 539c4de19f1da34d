package com.garravio.sdk.wallet

import app.wallet.ui.WalletAction

/**
 * One of a wallet user's bundles (User.bundles, read by UserBundlesAdapter): its type name, its
 * value and its details (a MembershipCardBundleData for a member card, else DefaultWalletAction).
 */
data class BundleData(val type: String, val value: String, val data: WalletAction)
