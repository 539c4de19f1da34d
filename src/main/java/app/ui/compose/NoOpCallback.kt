package app.ui.compose

// Default button click handler that does nothing.
internal class NoOpCallback : () -> Unit {
    override fun invoke() = Unit

    companion object {
        /**
         * A single shared instance keeps the default onClick the same object on every
         * recomposition.
         */
        val instance = NoOpCallback()
    }
}
