package app.base2

/** A pattern for prices and links in shop texts ("NT$ 1,200", "RM 50"); the whole input must match in [matches]. */
class PriceRegex(pattern: String) {
    private val regex = Regex(pattern)

    fun matches(input: CharSequence): Boolean = regex.matches(input)

    fun replace(input: CharSequence, transform: (MatchResult) -> CharSequence): String = regex.replace(input, transform)
}
