/*
 * Registers with the given AsyncCollector an async block that runs a fresh CurrencyRateUpdateTask.
 */
package welcomepage2

import app.util.AsyncCollector

class CurrencyRateUpdateCollector(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.addAsync { CurrencyRateUpdateTask(viewModel).run() }
    }
}
