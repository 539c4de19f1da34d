/*
 * Holds a transaction's card details as six strings mapped from JSON keys of the same names, each
 * empty when the key is absent. Equality, hashing and the string form are written by hand, and all
 * three read every one of the six fields.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import app.wallet.ui.HashUtils2
import app.wallet.ui.Marker2

@StabilityInferred(parameters = 1)
class CreditCardTransactionTypeData(

    @Json(name = "cardBrand")
    val cardBrand: String = "",

    @Json(name = "cardCode")
    val cardCode: String = "",

    @Json(name = "firstSix")
    val firstSix: String = "",

    @Json(name = "lastFour")
    val lastFour: String = "",

    @Json(name = "issuer")
    val issuer: String = "",

    @Json(name = "provider")
    val provider: String = ""

    ): Marker2 {
    /**
     * Two instances are equal only when all six strings match. Fields are compared in declaration
     * order, and the method returns at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardTransactionTypeData) return false

        if (cardBrand != other.cardBrand) return false
        if (cardCode != other.cardCode) return false
        if (firstSix != other.firstSix) return false
        if (lastFour != other.lastFour) return false
        if (issuer != other.issuer) return false
        if (provider != other.provider) return false

        return true
    }

    /**
     * The hash starts from cardBrand's hash times 31. It then folds in cardCode, firstSix,
     * lastFour and issuer through nested HashUtils2.computeHash calls, and adds provider's hash at
     * the end, so it reads the same six fields that equals compares.
     */
    override fun hashCode(): Int = HashUtils2.computeHash(
        HashUtils2.computeHash(
            HashUtils2.computeHash(
                HashUtils2.computeHash(cardBrand.hashCode() * 31, cardCode),
                firstSix
            ),
            lastFour
        ),
        issuer
    ) + provider.hashCode()


    override fun toString(): String =
        "CreditCardTransactionTypeData(cardBrand=$cardBrand, cardCode=$cardCode, firstSix=$firstSix, lastFour=$lastFour, issuer=$issuer, provider=$provider)"
}
