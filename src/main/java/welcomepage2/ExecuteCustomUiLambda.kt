/*
 * Queues one async task on the collector that forces the custom UI local config to update.
 */
package welcomepage2

import app.util.AsyncCollector

internal class ExecuteCustomUiLambda(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.addAsync {
            viewModel.customUIUseCase.forceUpdateLocalConfig()
        }
    }
}
