/*
 * Turns a (token, ready) callback into a coroutine result, resuming with the pair ready to token.
 */
package googlepay

import kotlin.coroutines.Continuation

class ContinuationResultCallback(
        private val continuation: Continuation<Pair<Boolean, String?>>
) : tu.d_2 {

    override fun a(token: String?, ready: Boolean) {
        continuation.resumeWith(Result.success(ready to token))
    }

}
