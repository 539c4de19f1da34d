package com.torlanix.data.model.ecoupon.v2

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The coupon filter settings answer (getTelroNexSettings): return code and message; no caller reads its data.
 */
class TelroNexSettingResponse : ReturnCode()
