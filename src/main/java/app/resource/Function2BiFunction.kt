package app.resource

import app.result.ZippedResult
import io.reactivex.functions.BiFunction

/**
 * Adapter to convert a Kotlin two-argument function to a BiFunction
 */
class Function2BiFunction(combiner: ResultCombiner) : 
    BiFunction<Any, Any, ZippedResult> {

    /**
     * Throws at construction if the combiner is not a two-argument function.
     */
    @Suppress("UNCHECKED_CAST")
    val function = combiner as Function2<Any, Any, Any?>

    override fun apply(t1: Any, t2: Any): ZippedResult {
        // Throws ClassCastException if the result is no ZippedResult.
        return function.invoke(t1, t2) as ZippedResult
    }
}
