package app.ui.compose

// Default navigation click handler that does nothing.
internal class NoOpAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        /**
         * One shared instance keeps the default parameter value the same object on every
         * recomposition.
         */
        val instance = NoOpAction()
    }
}
