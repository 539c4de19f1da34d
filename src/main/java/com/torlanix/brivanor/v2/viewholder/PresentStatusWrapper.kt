package com.torlanix.brivanor.v2.viewholder

import com.torlanix.data.model.brivanor.PresentStatus

/** The member zone's present statuses as its combine step keeps them: before and after opening the card, and the referral (birthday) present. */
class PresentStatusWrapper {
    var openCardBeforePresentStatus: PresentStatus? = null
    var openCardAfterPresentStatus: PresentStatus? = null
    var openCardReferralPresentStatus: PresentStatus? = null
}
