/*
 * Carries the payment sheet's status, message and PaymentData back into the suspended payment
 * flow.
 */
package googlepay

import com.google.android.gms.wallet.PaymentData

data class GooglePayOnActivityResult(
        val status: GooglePayActivityResultStatus,
        val message: String,
        val paymentDataResult: PaymentData?
)
