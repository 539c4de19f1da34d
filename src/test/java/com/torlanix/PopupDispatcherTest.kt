/*
 * Drives PopupDispatcher through its shared companion state. Each test enqueues popup types, calls
 * dispatchNext on a dispatcher whose startup flags it has set, and idles the main looper. It then
 * reads the announcement and coupon events. The queue and the popup payloads live on the
 * companion, so every test starts from a cleared queue and fixed payloads. One test checks
 * priority and duplicates; the other shows that a single unset flag leaves the queue untouched.
 */
package com.torlanix

import android.os.Looper
import app.coupon4.CouponData
import app.resource.ShowAnnouncement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** The startup popups: one at a time, in priority order, once every startup check has passed. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class PopupDispatcherTest {

    /**
     * All nine startup flags are set, so only the queue decides what dispatchNext shows; a test
     * clears one flag to hold dispatch back.
     */
    private fun readyDispatcher() = PopupDispatcher().apply {
        isAppReady = true
        isSplashFinished = true
        isUserChecked = true
        isNetworkChecked = true
        isConfigLoaded = true
        isPermissionChecked = true
        isLoginChecked = true
        isMaintenanceChecked = true
        isVersionChecked = true
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Before
    fun emptyQueue() {
        // The queue is shared by every dispatcher in the process, so a type left by an earlier
        // test would change which popup comes first.
        PopupDispatcher.pendingTypes.clear()
        PopupDispatcher.announcementType = 7
        PopupDispatcher.announcementMessage = "Closed on Monday"
        PopupDispatcher.couponData = CouponData.MemberPresent
    }

    @Test
    fun showsTheHighestPriorityPopupFirstAndEachOnce() {
        val dispatcher = readyDispatcher()
        PopupDispatcher.enqueue(PopupDispatcher.PopupType.Coupon)
        PopupDispatcher.enqueue(PopupDispatcher.PopupType.Announcement)
        // Coupon is enqueued twice with Announcement between them; Announcement still comes out
        // first, and two dispatches leave the queue empty.
        PopupDispatcher.enqueue(PopupDispatcher.PopupType.Coupon)

        dispatcher.dispatchNext()
        idle()
        assertEquals(ShowAnnouncement(7, "Closed on Monday"), dispatcher.announcementEvent.value.value)
        assertNull(dispatcher.couponEvent.value.value)

        dispatcher.dispatchNext()
        idle()
        assertEquals(CouponData.MemberPresent, dispatcher.couponEvent.value.value)
        assertTrue(PopupDispatcher.pendingTypes.isEmpty())
    }

    @Test
    fun waitsWhileAStartupCheckIsOpen() {
        val dispatcher = readyDispatcher().apply { isLoginChecked = false }
        PopupDispatcher.enqueue(PopupDispatcher.PopupType.Announcement)

        dispatcher.dispatchNext()
        idle()
        assertNull(dispatcher.announcementEvent.value.value)
        // The held type stays queued: its size is still 1 after the blocked dispatch.
        assertEquals(1, PopupDispatcher.pendingTypes.size)
    }
}
