/*
 * Emits the coupon's offline outer URL and code as a pair through the emitter, and a null coupon
 * emits a pair of nulls.
 */
package app.coupon.repo

import com.torlanix.data.model.ecoupon.v2.MemberCoupon

import io.reactivex.SingleEmitter

class OuterUrlCodePairEmitter(
    private val emitter: SingleEmitter<Pair<String?, String?>>,
    private val coupon: MemberCoupon?,
) {
    fun run() {
        emitter.onSuccess(
            Pair(
                coupon?.offlineUseOuterUrl,
                coupon?.offlineUseOuterCode
            )
        )
    }
}
