package com.torlanix.settings

import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.action.ContentFragmentLaunchAction
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.StringResources
import app.resource.ViewIds
import app.settings2.LocaleCurrencySettings
import com.garravio.sdk.wallet.standInDataWith
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.switchCurrency.SwitchCurrencyFragment
import com.torlanix.switchlang.SwitchLangFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import v4.PriceFormatter
import java.math.BigDecimal

/**
 * The settings page as the sidebar's settings row opens it (ContentFragmentLaunchAction for SettingsFragment, resolved
 * with Robolectric's activity check on), once it shows.
 */
fun openSettingsPage(): SettingsFragment {
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    val holder = AppHost.openLink<ContentFragmentHolderActivity> { ContentFragmentLaunchAction.forTarget(SettingsFragment::class.java).launch(it) }
    shadowOf(Looper.getMainLooper()).idle()
    return holder.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
}

/**
 * After the app's start (the welcome load keeps the shop's languages, currencies and exchange rates), the
 * settings page's language page keeps the picked language and its currency page the picked currency, in which prices
 * then show at the shop's rate.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class SettingsFragmentTest : StandInTest() {

    @Test
    fun picksTheLanguageAndTheCurrencyPricesShowIn() {
        val app = RuntimeEnvironment.getApplication()
        // the shop's currencies with the yen besides, at 4.7 to the new Taiwan dollar
        val backend = StandInHosts.startBackend(standInDataWith("shop.json", "{\"code\": \"USD\", \"rate\": 0.031}",
            "{\"code\": \"USD\", \"rate\": 0.031}, {\"code\": \"JPY\", \"rate\": 4.7}"))
        try {
            shadowOf(app).checkActivities(true)
            assertTrue(AppHost.launch(MainActivity::class.java.name) is MainActivity)

            assertTrue(pick(openSettingsPage(), StringResources.actionbar_title_switch_lang, ViewIds.switch_lang_radio_group, "en-US") is SwitchLangFragment)
            assertEquals("en-US", LocaleCurrencySettings(app).switchLanguage)
            val currencyPage = pick(openSettingsPage(), StringResources.actionbar_title_switch_currency, ViewIds.switch_currency_radio_group, "JPY")
            assertTrue(currencyPage is SwitchCurrencyFragment)
            // the pick relaunches home, whose prices show in yen
            val home = shadowOf(currencyPage.requireActivity()).nextStartedActivity
            assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(home, 0)?.activityInfo?.name)
            assertEquals("¥470", PriceFormatter.format(BigDecimal(100)).apply { showSymbol = true }.toString())
        } finally {
            backend.stop()
        }
    }

    /** Opens the settings page's row [title] and checks the option tagged [tag] in its radio group [group]; returns the page. */
    private fun pick(settingsPage: SettingsFragment, title: Int, group: Int, tag: String): Fragment {
        val app = RuntimeEnvironment.getApplication()
        (settingsPage.requireView() as android.view.ViewGroup).children
            .filterIsInstance<TextView>().single { it.text == app.getString(title) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val page = settingsPage.parentFragmentManager.findFragmentById(settingsPage.id)!!
        val buttons = page.requireView().requireViewById<RadioGroup>(group).children.filterIsInstance<RadioButton>().toList()
        assertTrue(buttons.map { it.tag }.toString(), buttons.any { it.tag == tag })
        buttons.single { it.tag == tag }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }
}
