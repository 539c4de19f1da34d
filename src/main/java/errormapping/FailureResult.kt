/*
 * Carries a failure's Throwable, split into API and unknown kinds.
 */
package errormapping

sealed class FailureResult(val cause: Throwable) {
    class ApiFailure(cause: Throwable) : FailureResult(cause)
    class UnknownFailure(cause: Throwable) : FailureResult(cause)
}
