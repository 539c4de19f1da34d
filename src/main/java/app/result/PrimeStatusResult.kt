package app.result

/** The pay SDK's certificate-pin check of a prime request: [status] 0 = passed, else the failure code with its [message]. */
class PrimeStatusResult(
    @JvmField val message: String?,
    @JvmField val status: Int,
)
