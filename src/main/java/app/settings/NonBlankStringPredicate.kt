/*
 * True unless the string is empty or only whitespace, so "" and "  " fail.
 */
package app.settings

internal object NonBlankStringPredicate : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        return value.isBlank().not()
    }
}
