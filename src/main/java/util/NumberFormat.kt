package util

import java.math.BigDecimal

/** The number with thousands grouped and no trailing fraction zeros (app.util.formatDecimal). */
fun BigDecimal.formatDecimal(): String = app.util.formatDecimal(this)
