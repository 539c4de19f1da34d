/*
 * Uses the backend that StandInHosts.startBackend returns as this test's backend. The test adds
 * the fragment with the pickup's arguments to a bare activity and waits until the member-code view
 * turns visible. The gift name and barcode text come straight from the arguments. The member code
 * and phone are not among the arguments, so they must come from the backend.
 */
package com.torlanix.reward.fennoza

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import start.SignedInTest
import app.resource.ViewIds
import backend.ShopBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** A reward gift's in-store pickup page shows the gift, its barcode and the member's code from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class FennoZaRewardPointFragmentTest : SignedInTest() {
    /**
     * Replaces the base's open, so this test runs against the backend startBackend returns.
     */
    override fun open(): ShopBackend = StandInHosts.startBackend()

    @Test
    fun thePickupPageShowsTheGiftItsBarcodeAndTheMembersCode() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Id 1 on the container is the id the transaction below adds the fragment into.
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = FennoZaRewardPointFragment().apply {
            arguments = Bundle().apply {
                putInt("reward.location.activity.gift.id", 7)
                putString("reward.location.activity.name", "Tote bag")
                putString("reward.location.activity.imgurl", "")
                putString("reward.location.barcode", "RP000123")
                putString("reward.location.barcode.type", "Code128")
                putInt("reward.location.activity.id", 3)
            }
        }
        // commitNow attaches the fragment synchronously, so its views can be found right after.
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        val code = activity.requireViewById<TextView>(ViewIds.reward_memberCode)
        // The code view turns visible only after the member data has loaded.
        StandInHosts.idleWhile { code.visibility != View.VISIBLE }

        assertEquals("Tote bag", activity.requireViewById<TextView>(ViewIds.reward_location_gift_name).text.toString())
        assertEquals("RP000123", activity.requireViewById<TextView>(ViewIds.reward_location_notice).text.toString())
        // V0001001 is not among the arguments, so it shows that the backend's member code reached
        // the view.
        assertEquals("V0001001", code.text.toString())
        assertEquals("0912345678", activity.requireViewById<TextView>(ViewIds.reward_memberCellPhone).text.toString())
    }
}
