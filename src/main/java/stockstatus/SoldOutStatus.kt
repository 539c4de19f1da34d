package stockstatus

/**
 * How much of a gift step's choice is sold out (the gift selector's stock alert, cyletix.StepGiftStockAlert):
 * none, some of the options, or all of them.
 */
enum class SoldOutStatus {
    NoSoldOut,
    Partial,
    All,
}
