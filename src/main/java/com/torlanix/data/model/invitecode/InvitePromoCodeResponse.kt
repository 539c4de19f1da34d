package com.torlanix.data.model.invitecode

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The member's invite code answer (getInvitePromoCode): return code and message; no caller reads its data.
 */
class InvitePromoCodeResponse : ReturnCode()
