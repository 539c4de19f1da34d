/*
 * Gson type token for a nullable list of nullable CurrencyConfig entries.
 */
package app.settings

import app.config2.CurrencyConfig
import com.google.gson.reflect.TypeToken

class ListOfFontRulesToken : TypeToken<List<CurrencyConfig?>?>()
