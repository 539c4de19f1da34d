package com.torlanix.data.model.brivanor

/**
 * The member profile form sent to insertOrUpdateVIPMember, registerVIPMember and
 * updateVIPMemberForRegistrationSetting: each form item's column and the value the member gave
 * (MemberSettingFieldView.toPostData), as getVIPMemberItem lists them.
 */
class VipMemberPostData(
    val members: List<VipMemberItem>,
)
