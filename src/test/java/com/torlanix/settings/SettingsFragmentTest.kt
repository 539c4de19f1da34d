package com.torlanix.settings

import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.StringResources
import app.resource.ViewIds
import app.settings.AppConfig
import app.settings.CmsConfig
import app.settings2.LocaleCurrencySettings
import com.torlanix.switchlang.SwitchLangFragment
import app.toolbar.ToolbarAttacherImpl
import container.AppContainer
import toolbar.ToolbarDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 60: the settings page opens the language page, where picking a language keeps it as the app's language. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsFragmentTest {

    @Test
    fun picksTheAppLanguage() {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        // as NyApp's start does
        AppContextHolder.context = app
        AppContainer.get().appEnvironment = AppEnvironmentImpl()
        ToolbarAttacherImpl.getInstance().delegate = ToolbarDelegate()
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
        // the shop's languages, as the welcome load keeps them
        LocaleCurrencySettings(app).updateLanguage("zh-TW", listOf("zh-TW", "en-US"), true, false, emptyList())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        val settingsPage = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!

        val languageRow = (settingsPage.requireView() as android.view.ViewGroup).children
            .filterIsInstance<TextView>().single { it.text == app.getString(StringResources.actionbar_title_switch_lang) }
        languageRow.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val languagePage = activity.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(languagePage is SwitchLangFragment)
        val options = languagePage!!.requireView().requireViewById<RadioGroup>(ViewIds.switch_lang_radio_group)
        val buttons = options.children.filterIsInstance<RadioButton>().toList()
        assertEquals(setOf("zh-TW", "en-US"), buttons.map { it.tag }.toSet())
        buttons.single { it.tag == "en-US" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("en-US", LocaleCurrencySettings(app).switchLanguage)
    }
}
