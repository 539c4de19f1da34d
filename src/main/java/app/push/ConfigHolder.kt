/*
 * Holds the locale and currency settings together with the app configuration.
 */
package app.push

import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings

class ConfigHolder(val localeConfig: LocaleCurrencySettings, val config: AppConfig)
