package app.backinstock

/** How the back-in-stock list load ended when it did not bring a list. */
enum class BackInStockState {
    FAIL,
}
