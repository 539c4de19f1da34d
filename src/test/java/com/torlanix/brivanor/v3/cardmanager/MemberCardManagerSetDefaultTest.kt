package com.torlanix.brivanor.v3.cardmanager

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.api.StandInTest
import app.brivanor.cardmanager.SetDefaultCardClick
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import app.api.StandInHosts
import start.AppHost

/** Job 45: in the card manager, the member binds a store card and makes it their default card. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberCardManagerSetDefaultTest : StandInTest() {

    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    @Test
    fun aBoundStoreCardBecomesTheDefault() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = MemberCardManagerFragment()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        val viewModel = fragment.viewModel
        fun cards() = viewModel.cardListLiveData.value.value.orEmpty()
        fun waitFor(done: () -> Boolean) = StandInHosts.idleWhile { !done() }
        waitFor { cards().isNotEmpty() }
        viewModel.bindMemberCardCoroutine("7001")
        waitFor { viewModel.repository.cachedKey != null }
        viewModel.refreshCards()
        waitFor { cards().any { it.cardCode == "S0007001" } }

        SetDefaultCardClick(fragment)(cards().first { it.cardCode == "S0007001" })
        waitFor { cards().firstOrNull { it.cardCode == "S0007001" }?.isDefault == true }

        assertTrue(cards().first { it.cardCode == "S0007001" }.isDefault)
        assertEquals(listOf("S0007001"), cards().filter { it.isDefault }.map { it.cardCode })
        assertEquals("S0007001", viewModel.repository.memberHelper.prefs.getString("com.login.member.default.card.code", ""))
    }
}
