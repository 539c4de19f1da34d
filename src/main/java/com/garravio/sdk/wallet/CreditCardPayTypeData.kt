package com.garravio.sdk.wallet

import app.wallet.ui.WalletState
import com.squareup.moshi.Json

/**
 * A credit card's "payTypeData" (a payment method's, payment's or transaction's, read by the pay-type adapters
 * when "payType" is CreditCard): its bank, brand, the two halves of its masked number, expiry, co-brand and
 * whether it offers instalments. Its readers named the fields differently; each field takes the name most of
 * them use (the tree never spells the JSON keys, so a key is the field's name).
 */
class CreditCardPayTypeData internal constructor(
    @Json(name = "bank") val bank: String = "",
    @Json(name = "brand") val brand: String = "",
    /** The card number's first digits. */
    @Json(name = "firstHalf") val firstHalf: String = "",
    /** The card number's last digits. */
    @Json(name = "cardNumber") val cardNumber: String = "",
    @Json(name = "expiryDate") val expiryDate: String = "",
    @Json(name = "hasInstalmentEntry") val hasInstalmentEntry: Boolean = false,
    @Json(name = "coBranded") internal val coBranded: CoBrandedCardData? = null,
) : WalletState
