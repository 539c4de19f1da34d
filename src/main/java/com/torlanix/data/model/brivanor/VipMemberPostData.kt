package com.torlanix.data.model.brivanor

/**
 * The member profile form sent to insertOrUpdateVIPMember, registerVIPMember and
 * updateVIPMemberForRegistrationSetting; no caller in the tree sets a field yet.
 */
class VipMemberPostData
