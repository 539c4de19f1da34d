/*
 * Holds the notification route providers as one list, which PackageRouteRegistry adds to its
 * interceptors after the URL providers and before the layout providers.
 */
package com.torlanix.router

import app.router4.RouteProvider

object NotifyRouteDeterminers {
    /**
     * The star projection lets providers typed for different targets share one list. Each shown
     * provider decides for itself, through its own accepts check.
     */
    val notifyDeterminers = listOf<RouteProvider<*>>(
        MyTelriNexNotifyDeterminer,
        QuestionInsertNotifyDeterminer,
        BrivaNorNotifyDeterminer,
        InVoiceDetailDeterminer,
        InVoiceDetailV2Determiner,
        RewardPointTabNotifyDeterminer,
        MemberLoyaltyPointNotifyDeterminer,
        MyTelriNexDetailNotifyDeterminer,
        MyTelriNexDetailV2NotifyDeterminer,
        RegularOrderNotifyDeterminer,
        PxWebNotifyDeterminer,
        InviteCodeNotifyDeterminer,
        ProductPageNotifyDeterminer,
        TelreMexNotifyDeterminer,
        PXTelreMexNotifyDeterminer,
        O2OLocationListNotifyDeterminer,
        MyEVoucherNotifyDeterminer,
        SubscriptionOrderNotifyDeterminer,
        StampPointDeterminer
    )
}
