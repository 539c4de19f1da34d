/*
 * Chooses how ShippingDate renders: as a date range or as a day count.
 */
package app.product

internal enum class DateRangeMode {
    RANGE,
    EARLY
}
