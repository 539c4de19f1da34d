package com.torlanix.data.model.notify

/** The device's push registration (sent encrypted, as JSON with these field names). */
class NotifyRegister {
    var UDID: String? = null
    var ShopID: Int = 0
    var PlatformID: String? = null
    var token: String? = null
    var AdvertisingId: String? = null
    var appVer: String? = null
}
