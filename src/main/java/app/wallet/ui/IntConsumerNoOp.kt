/*
 * A shared, lazily created Int callback that ignores its argument.
 */
package app.wallet.ui

class IntConsumerNoOp private constructor() : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }

    companion object {
        val INSTANCE: IntConsumerNoOp by lazy { IntConsumerNoOp() }
    }
}
