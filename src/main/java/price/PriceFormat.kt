package price

import java.text.DecimalFormat

/** Amounts as the invite-code page shows them. */
object PriceFormat {

    /** An amount ("1000") as an NT dollar price ("NT$1,000"); a text that is not a number stays as it is. */
    @JvmStatic
    fun toNtPrice(value: String): String {
        val amount = value.trim().toBigDecimalOrNull() ?: return value
        return "NT$" + DecimalFormat("#,##0.##").format(amount)
    }
}
