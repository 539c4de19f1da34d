package com.garravio.sdk.wallet

/**
 * A wallet user's status (User.status): the constants the wallet's screens name; the tree never spells
 * the codes, so a code is the constant's name.
 */
enum class UserStatus {
    Active, Restricted, VerificationRequired;

    companion object {
        /** The constant named [value]; null for an unknown or missing status. */
        fun fromValue(value: String?): UserStatus? = values().firstOrNull { it.name == value }

        fun from(value: String?): UserStatus? = fromValue(value)
    }
}
