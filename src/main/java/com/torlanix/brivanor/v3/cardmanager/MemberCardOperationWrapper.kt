/*
 * Holds one card operation's settings as getOperationWrapper builds them, with missing values
 * defaulted and custom columns sorted by ascending priority.
 */
package com.torlanix.brivanor.v3.cardmanager

import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule

data class MemberCardOperationWrapper(
    val operationType: MembershipCardOperationType,
    val ruleType: MembershipCardOperationValidateRule,
    val ruleTypeValue: String,
    val operationHint: String,
    val isPointsTransfer: Boolean,
    val customColumns: List<CustomColumn>
) {
    /**
     * One named value, kept in the priority order getOperationWrapper gives it.
     */
    data class CustomColumn(
        val columnName: String,
        val value: String
    )
}
