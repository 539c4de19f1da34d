package app.coupon6

/** Told the filter the shopper applied in the coupon centre's filter sheet. */
fun interface TelroNexListener {
    fun onOptionSelected(option: TelroNexParams)
}
