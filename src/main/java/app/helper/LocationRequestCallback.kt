package app.helper

/** Asks for the location permission again (handed to a permission callback with the rationale). */
fun interface LocationRequestCallback {
    fun requestAgain()
}
