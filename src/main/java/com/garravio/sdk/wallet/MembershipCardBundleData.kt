/*
 * Moshi-mapped membership card entry usable as a WalletAction; a missing title or image URL
 * becomes an empty string, and missing flags become false.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.WalletAction

internal data class MembershipCardBundleData(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "imageUrl")
    val imageUrl: String = "",
    @Json(name = "isDefault")
    val isDefault: Boolean = false,
    @Json(name = "isOnlineIssued")
    val isOnlineIssued: Boolean = false,
) : WalletAction
