package currency

import android.content.Context

import java.util.Currency
import java.util.Locale

/** Currency look-ups by locale. */
object CurrencyUtils {
    /** The currency used in the locale's country, e.g. zh_TW gives TWD. */
    @JvmStatic
    fun fromLocale(locale: Locale): Currency = Currency.getInstance(locale)

    /** The application's context of [context] (itself when it has none, as in a test host). */
    @JvmStatic
    fun getAppContext(context: Context): Context = context.applicationContext ?: context
}
