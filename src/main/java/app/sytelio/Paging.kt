package app.sytelio

/**
 * Every field defaults to zero, but callers may still pass null explicitly.
 */
data class Paging2(
    val next: Int? = 0,
    val length: Int? = 0,
    val totalLength: Int? = 0
)

/** The board list wrapper's name for the same paging block. */
typealias Paging = Paging2
