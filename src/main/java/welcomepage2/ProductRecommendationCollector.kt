/*
 * Registers with the given AsyncCollector an async block that runs a fresh
 * ProductRecommendationConfigTask.
 */
package welcomepage2

import app.util.AsyncCollector

class ProductRecommendationCollector(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.addAsync { ProductRecommendationConfigTask(viewModel).run() }
    }
}
