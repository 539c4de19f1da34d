/*
 * Resumes a suspended coroutine successfully with BaseRepo.emptyWrapper(), so the waiting caller
 * gets a fallback value instead of an exception. It should run at most once per continuation.
 */
package recommendation

import kotlinx.coroutines.CancellableContinuation
import recommend.thirdparty.BaseRepo
import recommend.ProductInfo

class ResumeWithDefaultFallback(
    val continuation: CancellableContinuation<ProductInfo>, val repo: AppierRecommendationRepository
): Function0<Unit> {
    override fun invoke(): Unit {
        val result = BaseRepo.emptyWrapper()
        continuation.resumeWith((Result.Companion.success((result))))
    }
}
