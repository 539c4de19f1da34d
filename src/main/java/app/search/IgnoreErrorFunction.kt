/*
 * Error handler that swallows any throwable and gives an empty list.
 */
package app.search

object IgnoreErrorFunction : (Throwable) -> List<Nothing> {
    override fun invoke(throwable: Throwable): List<Nothing> {
        return emptyList()
    }
}
