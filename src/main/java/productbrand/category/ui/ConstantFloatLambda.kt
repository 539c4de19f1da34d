package productbrand.category.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Supplies a fixed float value
class ConstantFloatLambda(val value: Float) : Lambda<Float>(0), Function0<Float> {
    /**
     * Returns the same captured value on every call.
     */
    override fun invoke(): Float = value
}
