package app.navigation3

/** The mode a category list opens with (a link's m parameter): its sort, the history tab or its list layout. */
enum class RadioCheckedMode {
    CURATOR,
    PRICE_LOW_TO_HIGH,
    SALES,
    History,
    GRID,
    LARGE,
    LIST,
    /** A radio group's first button (category.viewholder.CartQtyResult kind 0 puts a banner back to it). */
    FirstChecked,
}
