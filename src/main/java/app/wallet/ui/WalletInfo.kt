/*
 * Holds wallet settings and answers the WalletSettingsProvider queries from its four constructor
 * values. Equality compares all four.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

class WalletInfo(
	val token: String,
	val page: WalletPage,
	val shouldVerify: Boolean,
	val shouldWelcome: Boolean
) : WalletSettingsProvider() {

	/**
	 * The getters map across names: getSettings returns page, getAccountId returns token,
	 * isRestricted returns shouldVerify, and isBiometricsEnabled returns shouldWelcome.
	 */
	override fun getSettings() = page
	override fun getAccountId() = token
	override fun isRestricted() = shouldVerify
	override fun isBiometricsEnabled() = shouldWelcome

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is WalletInfo) return false

		if (token != other.token) return false
		if (page != other.page) return false
		if (shouldVerify != other.shouldVerify) return false
		return shouldWelcome == other.shouldWelcome
	}

	/**
	 * Combines the same four fields as equals, in the same order, with multiplier 31, so equal
	 * objects hash alike.
	 */
	override fun hashCode(): Int {
		var result = token.hashCode()
		result = 31 * result + page.hashCode()
		result = 31 * result + shouldVerify.hashCode()
		result = 31 * result + shouldWelcome.hashCode()
		return result
	}

	override fun toString(): String {
		return "WalletInfo(token=$token, page=$page, shouldVerify=$shouldVerify, shouldWelcome=$shouldWelcome)"
	}
}
