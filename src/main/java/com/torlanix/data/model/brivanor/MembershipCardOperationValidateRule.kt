package com.torlanix.data.model.brivanor

/** How a card operation's input is checked: binding asks for the end of the card code (SuffixMembershipCardCode). */
enum class MembershipCardOperationValidateRule {
    SuffixMembershipCardCode,
    Unknown,
}
