package coupon.filter

// Combines two "() -> Unit" into one "() -> Unit" that runs them in order
class DualInvokeLambda(
    private val first: () -> Unit,
    private val second: () -> Unit
) : () -> Unit {
    /**
     * Runs first, then second; if first throws, second never runs.
     */
    override fun invoke() {
        first()
        second()
    }
}
