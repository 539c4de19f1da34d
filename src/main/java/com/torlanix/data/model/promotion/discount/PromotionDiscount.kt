package com.torlanix.data.model.promotion.discount

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The member-zone promotion discount answer: return code and message (cached as JSON by the member zone).
 */
class PromotionDiscount : ReturnCode()
