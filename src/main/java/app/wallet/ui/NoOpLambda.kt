package app.wallet.ui

/**
 * Shared do-nothing callback; being an object, every use is the same instance.
 */
object NoOpLambda : Function0<Unit> {
  override fun invoke() = Unit
}
