/*
 * Resumes a waiting coroutine with whatever ProductInfo it is given. It should be invoked at most
 * once for each continuation.
 */
package recommendation

import kotlinx.coroutines.CancellableContinuation
import recommend.ProductInfo

class ResumeWithRecommendationFallback(
    val continuation: CancellableContinuation<ProductInfo>
): Function1<ProductInfo,Unit> {
    override fun invoke(p1: ProductInfo): Unit {
        continuation.resumeWith((Result.Companion.success(p1)))
    }
}
