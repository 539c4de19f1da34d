/*
 * Holds the custom UI preferences file, opened on first access to prefs, and a Gson instance that
 * builds CustomUISectionWrapper values through CustomUISectionDeserializer.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torlanix.data.gson.CustomUISectionDeserializer
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper

class CustomUiConfig(context: Context) {
    private val prefsLazy = lazy {
        context.getSharedPreferences(CUSTOM_UI_MANAGER_NAME, Context.MODE_PRIVATE)
    }
    val prefs: SharedPreferences by prefsLazy

    /**
     * The adapter applies to CustomUISectionWrapper exactly, including where it appears nested
     * inside other types this Gson parses.
     */
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(CustomUISectionWrapper::class.java, CustomUISectionDeserializer())
        .create()

    companion object {
        private const val CUSTOM_UI_MANAGER_NAME = "com.torlanix.custom.ui.config"
    }
}
