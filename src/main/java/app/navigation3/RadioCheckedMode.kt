package app.navigation3

/** The sort a category list opens with, from a link's m parameter. */
enum class RadioCheckedMode {
    CURATOR,
    PRICE_LOW_TO_HIGH,
    SALES,
    History,
}
