/*
 * Recovers a forgotten card inside MemberCardManagerActivity. The forget-card page replaces the
 * list on the back stack, and its enabled footer has the backend text a code. That code, read back
 * from the backend, is keyed into the verify page, which leads to ForgottenMemberCardBindFragment.
 * That page lists S0007001 and loads its picture, and its bind button returns to a list that holds
 * the card. Each hop waits on the fragment in content_frame, so the steps must run in this order.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import app.api.StandInHosts
import start.SignedInTest
import app.resource.ViewIds
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import java.time.Duration

/**
 * Recover a forgotten card: the code texted to the member's phone opens the forgotten-card bind page
 * (through the app's route table), which lists the phone's unbound store card with its design's picture; its bind button binds it, and
 * the card manager's list (shown again) then holds it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ForgottenMemberCardBindFragmentTest : SignedInTest() {
    @Test
    fun theTextedCodeListsTheForgottenCardAndBindsIt() {
        val activity = Robolectric.buildActivity(MemberCardManagerActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        val manager = fm.findFragmentById(ViewIds.content_frame) as MemberCardManagerFragment
        fun cards() = manager.viewModel.cardListLiveData.value.value.orEmpty()
        StandInHosts.idleWhile { cards().isEmpty() }

        val forget = ForgetMemberCardFragment()
        // The list goes on the back stack, so the bind at the end can come back to it; cards()
        // still reads the first manager fragment's view model.
        fm.beginTransaction().replace(ViewIds.content_frame, forget).addToBackStack("MemberCardManagerFragment").commit()
        // Runs the commit at once, so the forget page's binding exists before it is read.
        fm.executePendingTransactions()
        // The footer starts disabled and turns on only after the page's data loads.
        StandInHosts.idleWhile { !forget.binding.footer.isEnabled }
        forget.binding.footer.performClick()
        StandInHosts.idleWhile { fm.findFragmentById(ViewIds.content_frame) !is VerifyCodeFragment }
        val verify = fm.findFragmentById(ViewIds.content_frame) as VerifyCodeFragment
        // sentCode returns the code the backend sent for this purpose and phone, so the test can
        // type it without an SMS.
        verify.binding.verifyCodeInput.setText(backend.sentCode("card", "0912345678"))
        verify.binding.nextStepBtn.performClick()
        StandInHosts.idleWhile { fm.findFragmentById(ViewIds.content_frame) !is ForgottenMemberCardBindFragment }

        val bind = fm.findFragmentById(ViewIds.content_frame) as ForgottenMemberCardBindFragment
        // A null adapter or an empty list keeps the wait going.
        StandInHosts.idleWhile { bind.adapter?.items.isNullOrEmpty() }
        assertEquals(listOf("S0007001"), bind.adapter!!.items.map { it.code })
        // the card's picture: its design's (card-1.png, 300 x 190), loaded by Picasso from the stand-in
        val picture = bind.requireView().findViewById<android.widget.ImageView>(ViewIds.card_img)
        // Returns null while the view holds a drawable that is not a bitmap.
        fun card() = picture.drawable as? android.graphics.drawable.BitmapDrawable
        // Waits up to 20,000 ms; each round settles 100 ms, so Picasso's background load can post
        // its bitmap, and it stops once the bitmap is 300 wide.
        StandInHosts.idleWhile(20_000) { AppHost.settle(Duration.ofMillis(100)); card()?.bitmap?.width != 300 }
        assertEquals(listOf(300, 190), card()?.bitmap?.let { listOf(it.width, it.height) })
        bind.requireView().findViewById<android.view.View>(ViewIds.bind_member_card).performClick()
        // The wait reads the original list's view model, which must reload and hold the bound
        // card.
        StandInHosts.idleWhile { cards().none { it.cardCode == "S0007001" } }
        assertTrue(cards().any { it.cardCode == "S0007001" })
        assertTrue(fm.findFragmentById(ViewIds.content_frame) is MemberCardManagerFragment)
    }
}
