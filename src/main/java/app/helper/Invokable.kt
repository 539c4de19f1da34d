package app.helper

/** Something to run again later, e.g. a permission request the shopper is asked to confirm. */
fun interface Invokable {
    fun invoke()
}
