package com.torlanix.brivanor.v2.level

import android.os.Looper
import android.view.View
import app.api.StandInHosts
import start.SignedInTest
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import app.resource.ViewIds
import app.route.contentRedirectRouteFull
import start.AppHost
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * The member zone's member level entry opens the member's level: its card, validity, renew rule and trade sum,
 * and how the shop works out the tiers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberLevelFragmentTest : SignedInTest() {
    @Test
    fun theMemberZoneOpensTheMembersLevel() {
        // the member's tier loads at a CRM shop (as the welcome load saves the contract)
        RuntimeEnvironment.getApplication().getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
            .edit().putBoolean("com.torlanix.shopapp.iscrmenabled", true).commit()
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // the member zone as the member tab opens it
        val activity = AppHost.openLink<ContentFragmentHolderActivity> {
            contentRedirectRouteFull("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(it, null)
        }
        val zone = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as BrivaNorFragmentV3
        StandInHosts.idleWhile { zone.memberLevelView.visibility != View.VISIBLE }

        zone.memberLevelView.performClick()
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(MemberLevelFragment::class.java.name, page.getStringExtra("targetName"))
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, page).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val level = holder.supportFragmentManager.fragments.filterIsInstance<MemberLevelFragment>().single()
        StandInHosts.idleWhile { level.contentLayout.visibility != View.VISIBLE }

        assertEquals("Gold", level.cardNameText.text.toString())
        assertEquals("Valid until 2037/12/31", level.expiryDateText.text.toString())
        val renew = level.renewRuleText.text.toString()
        assertTrue(renew, renew.contains("5,000") && renew.endsWith(" by 2037/12/31 to keep this level"))
        // Gold is the shop's top level: no levels left to reach
        assertEquals(View.VISIBLE, level.topLevelView.visibility)
        assertEquals(View.VISIBLE, level.descriptionButton.visibility)
        // how the shop works out the tiers, as the zone loaded it
        assertEquals("Gold: spend NT\$5,000 within a year. Tiers are worked out on the first day of each month.",
            level.calculateDescriptionText.text.toString())
        assertEquals(View.VISIBLE, level.calculateDescriptionText.visibility)
    }
}
