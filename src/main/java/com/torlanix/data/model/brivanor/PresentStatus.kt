package com.torlanix.data.model.brivanor

/**
 * The member's open-card present status (getOpenCardPresentStatus): [Message] "Success" when the check ran, and
 * whether the member zone offers the open-card present's button ([PresentStatusData.EnablePresentBtn]).
 */
class PresentStatus {
    @JvmField
    var ReturnCode: String? = null

    @JvmField
    var Message: String? = null

    @JvmField
    var Data: PresentStatusData? = null
}

class PresentStatusData {
    @JvmField
    var EnablePresentBtn: Boolean = false

    @JvmField
    var SourceId: String? = null

    @JvmField
    var SourceType: String? = null
}
