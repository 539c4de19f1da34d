package com.torlanix.data.model.referee

/**
 * How a referral-code binding registered the shopper (the referee insert's registerType): New when
 * the binding came with a new member's registration; None when the answer names no type.
 */
enum class RefereeRegisterType {
    None,
    New,
}
