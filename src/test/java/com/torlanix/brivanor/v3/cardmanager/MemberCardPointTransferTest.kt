/*
 * Binds store card 7001 through the view model, then moves its points from the list. The test lays
 * out the RecyclerView so its rows exist and clicks the store card's points area. It then confirms
 * in the ObreVelBottomSheet, accepts the NormalCustomPopup, and checks that the other card gained
 * 80. Each screen comes up asynchronously, so a StandInHosts.idleWhile wait sits between the
 * steps.
 */
package com.torlanix.brivanor.v3.cardmanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import start.SignedInTest
import app.brivanor.cardmanager.MemberCardViewHolder
import app.resource.ViewIds
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.ObreVelBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.math.BigDecimal

/**
 * Move points between cards: a bound store card's points, tapped in the card manager, open the point
 * transfer sheet with the member's other card picked; its transfer button asks, and the OK moves the points there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberCardPointTransferTest : SignedInTest() {
    @Test
    fun aStoreCardsPointsMoveToThePickedCard() {
        val activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val manager = fm.findFragmentById(ViewIds.content_frame) as MemberCardManagerFragment
        fun cards() = manager.viewModel.cardListLiveData.value.value.orEmpty()
        StandInHosts.idleWhile { cards().isEmpty() }
        manager.viewModel.bindMemberCardCoroutine("7001")
        StandInHosts.idleWhile { manager.viewModel.repository.cachedKey == null }
        manager.viewModel.refreshCards()
        StandInHosts.idleWhile { cards().none { it.cardCode == "S0007001" } }
        // The first Normal card other than the bound one; the last check reads this card's points,
        // so the sheet has to pick it.
        val online = cards().first { it.cardCode != "S0007001" && it.type == CardManagerCallbacks.CardType.Normal }
        val before = online.point ?: BigDecimal.ZERO

        val list = manager.requireView() as RecyclerView
        // Robolectric gives the list no size on its own; without this exact measure and layout, no
        // view holders are bound and the lookup below finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Null holders and other row kinds are dropped; the store card's row is the one whose
        // first text is its card code.
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) }
            .filterIsInstance<MemberCardViewHolder>().first { it.binding.firstTextView.text == "S0007001" }
        // A click on the row's second container opens the transfer sheet.
        row.binding.secondContainer.performClick()
        StandInHosts.idleWhile { fm.findFragmentByTag("ObreVelBottomSheet") == null }
        val sheet = fm.findFragmentByTag("ObreVelBottomSheet") as ObreVelBottomSheet
        // The sheet's confirm button does not transfer at once; it first raises a
        // NormalCustomPopup, whose onConfirm is invoked next.
        sheet.requireView().findViewById<View>(ViewIds.confirm_btn).performClick()
        StandInHosts.idleWhile { fm.findFragmentByTag("NormalCustomDialog") == null }
        (fm.findFragmentByTag("NormalCustomDialog") as NormalCustomPopup).onConfirm!!.invoke()

        // Null points keep the wait going (null != 0); it ends when the store card reads zero.
        StandInHosts.idleWhile { cards().first { it.cardCode == "S0007001" }.point?.signum() != 0 }
        // compareTo ignores BigDecimal scale; for example, 40 before must become 120.
        assertEquals(0, (before + BigDecimal(80)).compareTo(cards().first { it.cardCode == online.cardCode }.point))
    }
}
