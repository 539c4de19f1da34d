/*
 * Builds a new LocaleCurrencySettings on every invoke; AgathaLogger wraps it in lazy.
 */
package app.logging

import android.content.Context
import app.settings2.LocaleCurrencySettings

class StorageProvider(private val context: Context) : () -> LocaleCurrencySettings {
    override fun invoke() = LocaleCurrencySettings(context)
}
