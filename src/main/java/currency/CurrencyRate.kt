/*
 * Gson model for JSON keys base, date and rates, with each rate held as BigDecimal.
 */
package currency

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CurrencyRate(
    @SerializedName("base")
    val baseCurrency: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("rates")
    val rates: Map<String, BigDecimal>
)
