package app.salepage.ui

/** How a sale page list lays out its product cards: two a row, one large a row, or a plain list. */
enum class ListLayoutMode {
    GRID,
    LARGE,
    LIST,
}
