/*
 * Shared slot for the continuation that awaits the Google Pay sheet result.
 */
package googlepay

import kotlin.coroutines.Continuation

class GooglePayResultHolder {
    var continuation: Continuation<GooglePayOnActivityResult>? = null
}
