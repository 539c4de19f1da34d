package app.annotations

/**
 * Runtime-retained string marker for fields, functions and parameters.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.VALUE_PARAMETER
)
/**
 * An empty string is the default when no value is given.
 */
annotation class Label(
    val value: String = ""
)
