/*
 * Registers with the given AsyncCollector an async block that runs a fresh RemoteConfigTask.
 */
package welcomepage2

import app.util.AsyncCollector

internal class RemoteConfigTaskCollector(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.addAsync { RemoteConfigTask(viewModel).run() }
    }
}
