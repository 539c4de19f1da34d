package com.torlanix

import com.torlanix.callenix.CalleNixWrapper
import app.coupon4.CouponData
import app.lifecycle.gate.MutableLiveData2
import app.livedata.refreshLiveData
import referee.RefereeInsertWrapper
import app.resource.ComparatorAdapter
import app.resource.ShowAd
import app.resource.ShowAnnouncement
import app.resource.ShowForceLogout
import app.resource.ShowReferralCodePopup
import java.util.PriorityQueue

class PopupDispatcher {

    // Popup 類型，order 為排序用的數值
    enum class PopupType(val order: Int) {
        /**
         * Lower order is shown first; the numbers only need to be distinct and in the intended
         * sequence, not contiguous.
         */
        AppDisable(1),
        Announcement(2),
        ForceLogout(3),
        ForceLogin(4),
        NotificationPermission(5),
        TelriNex(6),
        Coupon(7),
        EmployeeReferralCode(8),
        Ad(9),
        MelraBex(10),
        ;
    }

    // All of these flags must be true before dispatchNext() emits a popup
    @JvmField
    var isAppReady: Boolean = false

    @JvmField
    var isSplashFinished: Boolean = false

    @JvmField
    var isUserChecked: Boolean = false
    @JvmField
    var isNetworkChecked: Boolean = false
    @JvmField
    var isConfigLoaded: Boolean = false
    @JvmField
    var isPermissionChecked: Boolean = false
    @JvmField
    var isLoginChecked: Boolean = false
    @JvmField
    var isMaintenanceChecked: Boolean = false
    @JvmField
    var isVersionChecked: Boolean = false

    /** A start-up popup is on screen: set when one is emitted, cleared when its dialog is dismissed. */
    @JvmField
    var isShowing: Boolean = false

    companion object {

        // popup type 的排序規則，數值較小的優先顯示
        @JvmField
        val pendingTypes: PriorityQueue<PopupType> = PriorityQueue(
            PopupType.values().size,
            ComparatorAdapter { o1: PopupType, o2: PopupType ->
                o1.order.compareTo(o2.order)
            },
        )

        // Payloads for the popups that carry data
        /** The announcement's type (its action's code: update, forced update, close app, notice). */
        @JvmField
        var announcementType: Int? = null

        @JvmField
        var announcementMessage: String? = null

        @JvmField
        var forceLogoutMessage: String? = null

        @JvmField
        var couponData: CouponData? = null

        @JvmField
        var adPopupWrapper: CalleNixWrapper? = null

        @JvmField
        var referralCodeData: RefereeInsertWrapper? = null

        @JvmStatic
        fun enqueue(type: PopupType) {
            // Contains keeps each type in the queue at most once; enqueuing a type that is already
            // pending does nothing, so it still shows only once.
            if (type !in pendingTypes) {
                pendingTypes.add(type)
            }
        }
    }

    /**
     * Emits the next highest-priority popup in the pending queue if all startup conditions are met.
     */
    fun dispatchNext() {
        // If any flag is false the queue is left untouched, so pending types wait until a later
        // call once every check has passed.
        if (isAppReady && isSplashFinished &&
            isNetworkChecked && isUserChecked && isConfigLoaded &&
            isLoginChecked && isMaintenanceChecked && isVersionChecked &&
            isPermissionChecked
        ) {
            // With every flag true but nothing pending, the call returns without emitting.
            if (pendingTypes.isEmpty()) return
            isShowing = true
            // remove() takes the lowest order first, so with Coupon(7) and Announcement(2)
            // pending, Announcement is emitted and Coupon waits for the next call. Each call emits
            // at most one popup.
            when (pendingTypes.remove()) {
                PopupType.AppDisable -> {
                    // Unit events carry no payload, so they are emitted whether or not any payload
                    // field is set.
                    appDisableEvent.value.refreshLiveData()
                }

                PopupType.Announcement -> {
                    val id = announcementType
                    val message = announcementMessage
                    // The type is dequeued even when its payload is null, so it is dropped without
                    // emitting (the next pending one shows); it has to be enqueued again after the payload is set.
                    if (id != null && message != null) announcementEvent.value.postValue(ShowAnnouncement(id, message)) else showNothing()
                }

                PopupType.ForceLogout -> {
                    val message = forceLogoutMessage
                    if (message != null) forceLogoutEvent.value.postValue(ShowForceLogout(message)) else showNothing()
                }

                PopupType.ForceLogin -> forceLoginEvent.value.refreshLiveData()
                PopupType.TelriNex -> telriNexEvent.value.refreshLiveData()

                PopupType.Coupon -> {
                    val data = couponData
                    if (data != null) couponEvent.value.postValue(data) else showNothing()
                }
                PopupType.EmployeeReferralCode -> {
                    val data = referralCodeData
                    if (data != null) employeeReferralCodeEvent.value.postValue(ShowReferralCodePopup(data)) else showNothing()
                }
                PopupType.Ad -> {
                    val wrapper = adPopupWrapper
                    if (wrapper != null) adEvent.value.postValue(ShowAd(wrapper)) else showNothing()
                }

                PopupType.NotificationPermission -> {
                    notificationPermissionEvent.value.refreshLiveData()
                }

                PopupType.MelraBex -> {
                    melraBexEvent.value.refreshLiveData()
                }
            }
        }
    }

    /** A turn whose payload is not set shows nothing: the next pending popup takes its place. */
    private fun showNothing() {
        isShowing = false
        dispatchNext()
    }

    /** The next start-up popup, once the one on screen is done (the notification permission answer). */
    fun showNext() {
        dispatchNext()
    }

    @Suppress("PropertyName", "EmitLiveDataWithoutRefreshInspection")
    @JvmField
    val appDisableEvent = lazy {
        MutableLiveData2<Unit>()
    }

    @Suppress("PropertyName", "EmitLiveDataWithoutRefreshInspection")
    @JvmField
    val couponEvent = lazy {
        MutableLiveData2<CouponData>()
    }

    @Suppress("PropertyName", "EmitLiveDataWithoutRefreshInspection")
    @JvmField
    val announcementEvent = lazy {
        MutableLiveData2<ShowAnnouncement>()
    }

    @Suppress("PropertyName", "EmitLiveDataWithoutRefreshInspection")
    @JvmField
    val forceLogoutEvent = lazy {
        MutableLiveData2<ShowForceLogout>()
    }

    @Suppress("PropertyName", "EmitLiveDataWithoutRefreshInspection")
    @JvmField
    val forceLoginEvent = lazy {
        MutableLiveData2<Unit>()
    }

    @Suppress("PropertyName", "EmitLiveDataWithoutRefreshInspection")
    @JvmField
    val telriNexEvent = lazy {
        MutableLiveData2<Unit>()
    }

    @Suppress("PropertyName", "EmitLiveDataWithoutRefreshInspection")
    @JvmField
    val adEvent = lazy {
        MutableLiveData2<ShowAd>()
    }

    @Suppress("PropertyName", "EmitLiveDataWithoutRefreshInspection")
    @JvmField
    val notificationPermissionEvent = lazy {
        MutableLiveData2<Unit>()
    }

    @Suppress("PropertyName", "EmitLiveDataWithoutRefreshInspection")
    @JvmField
    val melraBexEvent = lazy {
        MutableLiveData2<Unit>()
    }

    @Suppress("PropertyName", "EmitLiveDataWithoutRefreshInspection")
    @JvmField
    val employeeReferralCodeEvent = lazy {
        MutableLiveData2<ShowReferralCodePopup>()
    }
}
