package com.torlanix.data.model.brivanor

/** Which card operations the shop allows and how each is checked (getMembershipCardOperationSettings). */
data class MembershipCardOperationSettings(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<OperationSetting>? = null,
) {
    data class OperationSetting(
        val operationType: MembershipCardOperationType = MembershipCardOperationType.Unknown,
        val ruleType: MembershipCardOperationValidateRule? = null,
        val ruleTypeValue: String? = null,
        val operationHint: String? = null,
        val enablePointsTransferPopup: Boolean? = null,
        val customColumns: List<CustomColumn>? = null,
    )

    /** An extra field the operation's form shows, in [priority] order. */
    data class CustomColumn(
        val columnName: String = "",
        val value: String = "",
        val priority: Int? = null,
    )
}
