/*
 * Drives the member card manager under Robolectric with a signed-in member. The first test binds
 * store card 7001 through the view model and waits for the repository to cache a key. It then
 * reloads the list, confirms the bind-success popup, and checks that the card's points land on the
 * default card. The second test types codes into the bind page: an unknown code raises the fail
 * popup, and 7001 returns to the list. Every step waits with StandInHosts.idleWhile on the
 * fragment manager or the card list, so the calls must keep the order in which the screens appear.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.view.View
import android.widget.TextView
import app.api.StandInHosts
import start.SignedInTest
import app.resources.R
import app.resource.ViewIds
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.math.BigDecimal

/**
 * Bind a card, then move its points: once a store card holding points is bound, the reloaded card list
 * shows the bind-success popup (the shop's Binding operation offers the points transfer); its OK moves the card's
 * points to the member's default card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberCardBindSuccessPopupTest : SignedInTest() {
    @Test
    fun theBoundCardsPointsMoveToTheDefaultCard() {
        val activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val manager = fm.findFragmentById(ViewIds.content_frame) as MemberCardManagerFragment
        // Reads the LiveData afresh on each call, so every wait sees the latest list; a list not
        // yet loaded reads as empty.
        fun cards() = manager.viewModel.cardListLiveData.value.value.orEmpty()
        // first { it.isDefault } below throws on an empty list, so the first load must arrive
        // before it runs.
        StandInHosts.idleWhile { cards().isEmpty() }
        val default = cards().first { it.isDefault }
        // A default card with null points counts as zero, so the sum in the last check still has a
        // number to start from.
        val before = default.point ?: BigDecimal.ZERO

        // The keyed-in code is 7001, but the bound card is listed under code S0007001, as the
        // later lookups show.
        manager.viewModel.bindMemberCardCoroutine("7001")
        // The bind finishes asynchronously; the list is only refreshed once the repository's
        // cachedKey is no longer null.
        StandInHosts.idleWhile { manager.viewModel.repository.cachedKey == null }
        manager.viewModel.refreshCards()
        // The popup is found by its fragment tag and shows up only after the reload, so the test
        // waits for it.
        StandInHosts.idleWhile { fm.findFragmentByTag("MemberCardOperationSuccessPopup") == null }
        val popup = fm.findFragmentByTag("MemberCardOperationSuccessPopup") as MemberCardOperationSuccessPopup
        assertEquals(
            activity.getString(R.string.member_card_manager_bind_card_success_popup_title),
            popup.requireView().findViewById<TextView>(R.id.popup_title).text.toString(),
        )
        // The popup's confirm button starts the points move.
        popup.requireView().findViewById<View>(R.id.popup_confirm_button).performClick()

        // While the card is missing or its points are null, null != 0 holds, so the wait goes on;
        // it ends only once the points read exactly zero.
        StandInHosts.idleWhile { cards().firstOrNull { it.cardCode == "S0007001" }?.point?.signum() != 0 }
        // compareTo is used because BigDecimal equals also compares scale: 0 and 0.00 are not
        // equal, but they compare as 0.
        assertEquals(0, BigDecimal.ZERO.compareTo(cards().first { it.cardCode == "S0007001" }.point))
        // The default card must now hold its earlier points plus 80; for example, 120 before gives
        // 200.
        assertEquals(0, (before + BigDecimal(80)).compareTo(cards().first { it.cardCode == default.cardCode }.point))
    }

    /**
     * The bind page's button binds through bindMemberCard: a code no card has shows the bind-fail popup (its
     * title and message), a store card's code takes the page back to the card list.
     */
    @Test
    fun theBindPageRefusesAnUnknownCodeAndGoesBackOnceBound() {
        val activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val manager = fm.findFragmentById(ViewIds.content_frame) as MemberCardManagerFragment
        StandInHosts.idleWhile { manager.viewModel.cardListLiveData.value.value.isNullOrEmpty() }
        val page = MemberBindCardFragment()
        fm.beginTransaction().replace(ViewIds.content_frame, page).addToBackStack("MemberCardManagerFragment").commit()
        fm.executePendingTransactions()

        page.binding.cardNumberEditText.setText("9999")
        page.binding.bindButton.performClick()
        StandInHosts.idleWhile { fm.findFragmentByTag("NormalCustomDialog") == null }
        val popup = fm.findFragmentByTag("NormalCustomDialog") as NormalCustomPopup
        assertEquals(
            activity.getString(R.string.member_card_manager_bind_card_fail_popup_title),
            popup.requireView().findViewById<TextView>(R.id.popup_title).text.toString(),
        )
        popup.onConfirm!!.invoke()

        page.binding.cardNumberEditText.setText("7001")
        page.binding.bindButton.performClick()
        StandInHosts.idleWhile { fm.findFragmentById(ViewIds.content_frame) !is MemberCardManagerFragment }
        val list = fm.findFragmentById(ViewIds.content_frame) as MemberCardManagerFragment
        StandInHosts.idleWhile { list.viewModel.cardListLiveData.value.value.orEmpty().none { it.cardCode == "S0007001" } }
        assertTrue(list.viewModel.cardListLiveData.value.value.orEmpty().any { it.cardCode == "S0007001" })
    }
}
