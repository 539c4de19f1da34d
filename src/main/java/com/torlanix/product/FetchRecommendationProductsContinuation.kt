/*
 * Holds the resumption state of ProductPageViewModel.fetchRecommendationProducts. When resumed,
 * invokeSuspend records the result, flags the label and re-enters that function with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torlanix.product

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchRecommendationProductsContinuation(
    private val outerViewModel: ProductPageViewModel,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    /**
     * These slots are filled and read by fetchRecommendationProducts across its suspension; this
     * class itself never reads them.
     */
    var viewModel: ProductPageViewModel? = null
    var productRepo: SalePageDataHolder? = null
    var result: Any? = null
    var resumeLabel: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the following call as a resumption of this continuation
        this.resumeLabel = this.resumeLabel or Integer.MIN_VALUE
        return outerViewModel.fetchRecommendationProducts(null, this)
    }
}
