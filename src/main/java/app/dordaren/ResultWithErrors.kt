/*
 * Holds a possibly null result with its errors, which default to empty.
 */
package app.dordaren

import com.apollographql.apollo.api.Error

class ResultWithErrors<T : Any?> @JvmOverloads constructor(
    val value: T?,
    val errors: List<Error> = emptyList(),
)
