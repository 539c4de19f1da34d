package app.dordaren

import b0.f

/**
 * An absent errors list means no errors, so callers check isNotEmpty, never null.
 */
class ResultWithErrors<T : Any?> @JvmOverloads constructor(
    val value: T?,
    val errors: List<f> = emptyList(),
)
