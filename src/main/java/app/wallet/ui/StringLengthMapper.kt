/*
 * A shared, lazily created function that maps a string to its length in UTF-16 chars.
 */
package app.wallet.ui

class StringLengthMapper private constructor() : (String) -> Int {
    override fun invoke(p1: String): Int {
        return p1.length
    }

    companion object {
        val INSTANCE: StringLengthMapper by lazy { StringLengthMapper() }
    }
}
