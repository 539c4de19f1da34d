/*
 * Holds a stored-value account that Moshi maps from JSON keys of the same names and that is usable
 * as a WalletState. It has value equality over all five fields. account defaults to an empty
 * string, while the other fields default to null.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import app.wallet.ui.WalletState

@StabilityInferred(parameters = 1)
class StoredValueData : WalletState {
  @Json(name="title")
  var title: String? = null

  @Json(name="imageUrl")
  var imageUrl: String? = null

  @Json(name="account")
  var account: String = ""

  @Json(name="balance")
  var balance: Int? = null

  @Json(name="currency")
  var currency: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StoredValueData) return false

    if (title != other.title) return false
    if (imageUrl != other.imageUrl) return false
    if (account != other.account) return false
    if (balance != other.balance) return false
    if (currency != other.currency) return false

    return true
  }

  /**
   * Matches equals: the fields are combined in the same order with a factor of 31, and each null
   * field counts as 0.
   */
  override fun hashCode(): Int {
    var result = title?.hashCode() ?: 0
    result = 31 * result + (imageUrl?.hashCode() ?: 0)
    result = 31 * result + account.hashCode()
    result = 31 * result + (balance?.hashCode() ?: 0)
    result = 31 * result + (currency?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "StoredValuePayTypeData(title=$title, imageUrl=$imageUrl, account=$account, balance=$balance, currency=$currency)"
  }

}
