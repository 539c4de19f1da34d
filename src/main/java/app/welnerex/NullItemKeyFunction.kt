package app.welnerex

// Gives every list item the same (null) content type.
internal data object NullItemKeyFunction : (Any?) -> Any? {

    /**
     * Returning null for every item keeps all rows in one reuse pool.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
