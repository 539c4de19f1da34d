package app.wallet.ui

/** A shared (Int) callback that does nothing (the online top-up state's default digit handler). */
object EmptyLambda1 : (Int) -> Unit {
    override fun invoke(p1: Int) {}
}
