package welcomepage2

import android.content.res.Resources
import app.errorcode.asyncWithErrorCode
import app.locale.CurrencyUtils
import app.navigation.ConsentChecker
import app.settings.AppConfig
import app.util.AsyncCollector

/**
 * Fills the locale settings for the welcome page from the server's language and currency data.
 * Failures inside the block are reported under the loader's error code.
 */
internal class LanguageTaskLambda(
    private val viewModel: WelcomePageViewModel
) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.asyncWithErrorCode(viewModel.loader.cdnError004) {
            val serverConfig = viewModel.repo.getAvailableLanguages()
            val localeConfig = viewModel.repo.localeUpdate.localeConfig

            serverConfig.availableData?.salesMarketSettings?.salesMarket?.let { salesMarket ->
                localeConfig.setSalesMarket(salesMarket)
            }

            val availableLangs = serverConfig.availableData?.availableLanguages ?: emptyList()
            val defaultLang = serverConfig.availableData?.defaultLanguage ?: ""
            val preferredLangs = serverConfig.availableData?.preferredLanguages ?: emptyList()

            val isEnableLang = serverConfig.availableData?.isEnableLanguage
            val isEnableAutoDetectLang = serverConfig.availableData?.isEnableAutoDetectLanguage

            // Language settings are only touched when every language field came back. A partial
            // response keeps the stored values, but the stockConfig override below still applies.
            if (serverConfig.availableData != null &&
                !availableLangs.isNullOrEmpty() &&
                !defaultLang.isNullOrEmpty() &&
                !preferredLangs.isNullOrEmpty() &&
                isEnableLang != null &&
                isEnableAutoDetectLang != null
            ) {
                localeConfig.updateLanguage(
                    defaultLang = serverConfig.availableData?.defaultLanguage ?: "",
                    availableLangs = serverConfig.availableData?.availableLanguages ?: emptyList(),
                    isSwitchLangEnabled = serverConfig.availableData?.isEnableLanguage ?: false,
                    isAutoDetectLangEnabled = serverConfig.availableData?.isEnableAutoDetectLanguage
                        ?: false,
                    preferredLangs = serverConfig.availableData?.preferredLanguages ?: emptyList()
                )

                /* Fall back to the configured default language when the server's default language is not available. */
                if (!CurrencyUtils.getAvailableLangs(localeConfig)
                        .containsKey(localeConfig.getDefaultLanguage())
                ) {
                    // This runs after updateLanguage so that it checks the default the server just
                    // sent.
                    localeConfig.setDefaultLanguage(AppConfig.defaultLanguage)
                }

                /* When no switch language has been saved yet and auto-detect is enabled,
                 * use the system language if it is available,
                 * otherwise the first available preferred language,
                 * otherwise the default language.
                 */
                if (localeConfig.isSwitchLangEnabled() &&
                    !localeConfig.prefs.sharedPreferences.contains("com.torlanix.app.switch.lang") &&
                    serverConfig.availableData?.isEnableAutoDetectLanguage ?: false
                ) {
                    // With stockConfig the detected language would be overwritten by the default
                    // anyway, so detection is skipped.
                    if (!AppConfig.stockConfig) {
                        var systemLanguage: String =
                            Resources.getSystem().configuration.locales[0].toLanguageTag()
                        // If the system tag is not available, the first available preferred
                        // language wins. For preferred ["ja", "en"] with only "en" available, "ja"
                        // sets the default and then "en" replaces it. An empty preferred list
                        // keeps the unavailable system tag, which the check further down resets to
                        // the default.
                        if (!CurrencyUtils.getAvailableLangs(localeConfig).containsKey(systemLanguage)) {
                            for (lang in serverConfig.availableData?.preferredLanguages
                                ?: emptyList()) {
                                if (CurrencyUtils.getAvailableLangs(localeConfig).containsKey(lang)) {
                                    systemLanguage = lang
                                    break
                                } else {
                                    systemLanguage = localeConfig.getDefaultLanguage()
                                }
                            }
                        }
                        // Saving here creates the switch-language key, so detection only runs
                        // while no choice has been stored.
                        localeConfig.setSwitchLanguage(systemLanguage)
                    }
                }

                /* When language switching is disabled, use the default language. */
                if (localeConfig.isSwitchLangEnabled()) {
                    /* Detect if There is a key with 'com.torlanix.app.switch.lang',
               * and use this data to select the current Language.
               * If the key exists but there's a value in it not supported by the app.
               * Set the switch language to the default language.
               */
                    if (localeConfig.prefs.sharedPreferences.contains("com.torlanix.app.switch.lang")) {
                        // A stored language the app no longer offers is replaced by the default
                        // language, so the current language is always an available one.
                        if (!CurrencyUtils.getAvailableLangs(localeConfig)
                                .containsKey(localeConfig.getSwitchLanguage())
                        ) {
                            localeConfig.setSwitchLanguage(localeConfig.getDefaultLanguage())
                        }
                    } else {
                        /* Otherwise, it is the same as default behaviour.
                             * Set the current the language to default Language
                           */
                        localeConfig.setSwitchLanguage(localeConfig.getDefaultLanguage())
                    }
                } else {
                    /* Otherwise, it is the same as default behaviour.
                             * Set the current the language to default Language
                           */
                    localeConfig.setSwitchLanguage(localeConfig.getDefaultLanguage())
                }
            }

            /* When stockConfig is set, the default language is always used. */
            if (AppConfig.stockConfig) {
                localeConfig.setSwitchLanguage(localeConfig.getDefaultLanguage())
            }

            /*
            * if isSwitchCurrencyEnable is absent in availableData, Do nothing.
            */
            if (serverConfig.availableData?.isSwitchCurrencyEnable != null &&
                !serverConfig.availableData?.availableCurrencies.isNullOrEmpty() &&
                serverConfig.availableData?.isEnableAutoDetectCurrency != null
            ) {
                localeConfig.updateCurrency(
                    availableCurrency = serverConfig.availableData?.availableCurrencies
                        ?: emptyList(),
                    isSwitchCurrencyEnabled = serverConfig.availableData?.isSwitchCurrencyEnable
                        ?: false,
                    salesMarketSettings = serverConfig.availableData?.salesMarketSettings,
                    isEnableAutoDetectCurrency = serverConfig.availableData
                        ?.isEnableAutoDetectCurrency ?: false,
                    preferredCurrency = serverConfig.availableData?.preferredCurrency
                )

                // A base currency the app does not offer is replaced by the configured base
                // currency.
                if (!CurrencyUtils.getAvailableCurrencies(localeConfig)
                        .containsKey(localeConfig.getBaseCurrency())
                ) {
                    localeConfig.setBaseCurrency(AppConfig.baseCurrency)
                }

                /* When auto-detect is enabled and no switch currency has been saved yet,
                *  set the switch currency to the preferred currency if it is available.
                * */
                if (serverConfig.availableData?.isEnableAutoDetectCurrency ?: false &&
                    !localeConfig.prefs.sharedPreferences.contains("com.torlanix.app.switch.base.currency")
                ) {
                    val currency = serverConfig.availableData?.preferredCurrency
                    if (currency != null) {
                        if (CurrencyUtils.getAvailableCurrencies(localeConfig)
                                .get(currency) != null
                        ) {
                            localeConfig.setSwitchCurrency(currency)
                        }
                    }
                }
            }

            // Consent is checked after the locale is set, whether or not the server data was
            // complete.
            ConsentChecker.check(viewModel.repo.context)
        }
    }
}
