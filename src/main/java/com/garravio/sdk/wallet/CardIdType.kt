package com.garravio.sdk.wallet

/**
 * How a stored-value card id is to be read; matched by name, ignoring case, against the id type
 * the wallet pages are given (an unknown type is read as a membership card).
 */
enum class CardIdType {
    MembershipCard,
}
