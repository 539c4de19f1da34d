package com.torlanix.data.model.brivanor

import com.torlanix.data.model.apiresponse.ReturnCode

/**
 * The shop's VIP settings answer (getVipShopInfo): return code and message; no caller reads its data.
 */
class VipShopInfo : ReturnCode()
