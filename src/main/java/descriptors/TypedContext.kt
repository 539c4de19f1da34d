package descriptors

import types.KotlinType

interface TypedContext : ConverterFactory {
    /**
     * Exposed to callers alongside the converter factory.
     */
    val originalType: KotlinType
}
