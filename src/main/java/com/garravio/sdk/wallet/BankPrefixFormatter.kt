/*
 * Returns the bank name with one fixed character put in front of it.
 */
package com.garravio.sdk.wallet

public object BankPrefixFormatter : Function1<String, String> {
    override fun invoke(bank: String): String = "\uff0e$bank"
}
