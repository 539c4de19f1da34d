/*
 * Holds a single-value emitter and the list it hands to that emitter as its success result.
 */
package app.coupon.repo

import io.reactivex.SingleEmitter

class CollectionIdEmitCoroutine(
    val emitter: SingleEmitter<List<String>>,
    val list: List<String>,
) {
    fun emit() {
        emitter.onSuccess(list)
    }
}
