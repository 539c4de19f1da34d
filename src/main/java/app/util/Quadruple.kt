package app.util

/** Four values carried together (the search result view model's page results: cards, paging, load-more flag, notice). */
data class Quadruple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D,
)
