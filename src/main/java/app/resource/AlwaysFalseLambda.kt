package app.resource

/**
 * Lambda that always returns false.
 */
class AlwaysFalseLambda : () -> Boolean {

    override fun invoke(): Boolean {
        return false
    }
    
    companion object {
        /**
         * A shared instance; the lambda keeps no state.
         */
        @JvmField
        val FALSE_INSTANCE = AlwaysFalseLambda()
    }
}
