package com.torlanix.data.model.brivanor

/**
 * An operation on a membership card that the shop may allow (bind, remove, set default, move
 * points, recover a forgotten card).
 */
enum class MembershipCardOperationType(val value: String) {
    Binding("Binding"),
    Remove("Remove"),
    SetDefaultCard("SetDefaultCard"),
    TransferPoint("TransferPoint"),
    ForgetCardCode("ForgetCardCode"),
    Unknown("Unknown");

    companion object {
        @JvmStatic
        fun from(value: String?): MembershipCardOperationType =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Unknown
    }
}
