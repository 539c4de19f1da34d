package com.torlanix.data.model.promotion

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The promotion tabs answer (getPromotionTabList): return code and message; no caller reads its data.
 */
class PromotionTabResponse : ReturnCode()
