/*
 * Delivers a supplied ProductInfo as the successful result of a suspended coroutine. A second call
 * throws unless the continuation was cancelled.
 */
package recommendation

import kotlinx.coroutines.CancellableContinuation
import recommend.ProductInfo

class ResumeWithRecommendation(
    val continuation: CancellableContinuation<ProductInfo>
): Function1<ProductInfo,Unit> {
    override fun invoke(p1: ProductInfo): Unit {
        continuation.resumeWith((Result.Companion.success(p1)))
    }
}
