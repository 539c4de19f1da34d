/*
 * Turns any error into an empty list and ignores the throwable.
 */
package app.search

object ErrorToEmptyHandler : (Throwable) -> List<Any> {
    override fun invoke(it: Throwable): List<Any> {
        return listOf()
    }

}
