package welcomepage2

import app.util.AsyncCollector

class ProductRecommendationCollector(private val viewModel: WelcomePageViewModel) : (AsyncCollector) -> Unit {
    override fun invoke(collector: AsyncCollector) {
        // The task runs only when the collector executes its async jobs.
        collector.addAsync { ProductRecommendationConfigTask(viewModel).run() }
    }
}
