package app.config2

/**
 * Predicate that always return true.
 */
object AlwaysTrueFunction : (Any?) -> Boolean {
    /**
     * The argument is ignored, so null input also yields true.
     */
    override fun invoke(p1: Any?): Boolean {
        return true
    }
}
