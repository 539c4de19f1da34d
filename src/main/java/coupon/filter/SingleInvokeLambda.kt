package coupon.filter

// Wraps "() -> Unit" into a lambda that runs it
class SingleInvokeLambda(
    private val action: () -> Unit
) : () -> Unit {
    /**
     * Each call runs the wrapped action again; nothing limits it to one run.
     */
    override fun invoke() = action()
}
