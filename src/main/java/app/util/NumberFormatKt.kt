/*
 * Turns BigDecimal into text: formatDecimal groups thousands and keeps up to 99 fraction digits,
 * while formatWhole rounds half-even without grouping.
 */
@file:JvmName("NumberFormatKt")

package app.util

import java.math.BigDecimal
import java.text.DecimalFormat

fun formatDecimal(point: BigDecimal): String {
    return DecimalFormat("#,##0.#")
        .apply { maximumFractionDigits = 99 }
        .format(point)
}

fun formatWhole(point: BigDecimal): String {
    return DecimalFormat("#").format(point)
}
