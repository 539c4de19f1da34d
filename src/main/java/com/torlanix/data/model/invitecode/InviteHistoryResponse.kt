package com.torlanix.data.model.invitecode

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The invite history answer (getInviteHistory): return code and message; no caller reads its data.
 */
class InviteHistoryResponse : ReturnCode()
