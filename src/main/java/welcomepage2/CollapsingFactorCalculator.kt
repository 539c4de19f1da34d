package welcomepage2

import app.util.AsyncCollector

/**
 * The welcome load's "check enable recollect" task (FetchDataCoroutine's checkEnableRecollectTask). The tree
 * holds nothing of what it checks, so it adds no job to the collector.
 */
class CollapsingFactorCalculator(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) = Unit
}
