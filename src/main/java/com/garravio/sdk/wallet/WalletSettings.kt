/*
 * Holds the wallet settings that Moshi maps from JSON, as a RequestBase. These cover passcode and
 * verification-code checks, stored-value settings, a third-party verification flag and an optional
 * payment method setting. Equality, hashing and the string form use all five fields.
 */
package com.garravio.sdk.wallet

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import app.wallet.ui.RequestBase

@StabilityInferred(parameters = 0)
class WalletSettings() : RequestBase() {
  /**
   * passcodeValidate, verificationCodeValidate and storedValuesSetting are lateinit and have no
   * default. If any of them is missing when equals, hashCode or toString runs, those methods throw
   * UninitializedPropertyAccessException.
   */
  @Json(name="passcodeValidate")
  lateinit var passcodeValidate: PasscodeCheckResult

  @Json(name="verificationCodeValidate")
  lateinit var verificationCodeValidate: BiometricChecker

  @Json(name="storedValuesSetting")
  lateinit var storedValuesSetting: StoredValuesSettings

  @Json(name="enabledThirdPartyVerification")
  var enabledThirdPartyVerification: Boolean = false

  @Json(name="paymentMethodSetting")
  var paymentMethodSetting: PaymentMethodSetting? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WalletSettings) return false

    if (this.passcodeValidate != other.passcodeValidate) return false
    if (this.verificationCodeValidate != other.verificationCodeValidate) return false
    if (this.storedValuesSetting != other.storedValuesSetting) return false
    if (this.enabledThirdPartyVerification != other.enabledThirdPartyVerification) return false
    if (this.paymentMethodSetting != other.paymentMethodSetting) return false

    return true
  }

  /**
   * Combines the fields in the same order equals compares them, with a null paymentMethodSetting
   * counting as 0.
   */
  override fun hashCode(): Int {
    var result = passcodeValidate.hashCode()
    result = result * 31 + verificationCodeValidate.hashCode()
    result = result * 31 + storedValuesSetting.hashCode()
    result = result * 31 + enabledThirdPartyVerification.hashCode()
    result = result * 31 + (paymentMethodSetting?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "WalletSettings(passcodeValidate=$passcodeValidate, verificationCodeValidate=$verificationCodeValidate, storedValuesSetting=$storedValuesSetting, enabledThirdPartyVerification=$enabledThirdPartyVerification, paymentMethodSetting=$paymentMethodSetting)"
  }

}
