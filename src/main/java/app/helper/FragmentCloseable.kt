package app.helper

/** A content fragment that has something to close (save or release) when its activity finishes. */
interface FragmentCloseable {
    fun close()
}
