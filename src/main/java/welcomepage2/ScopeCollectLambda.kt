/*
 * Queues CheckLoginTaskCoroutine for the view model on the collector through asyncWithErrorCode,
 * tagged with the loader's androidError001 code.
 */
package welcomepage2

import app.errorcode.asyncWithErrorCode
import app.util.AsyncCollector

internal class ScopeCollectLambda(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.asyncWithErrorCode(viewModel.loader.androidError001, CheckLoginTaskCoroutine(viewModel)::invoke)
    }
}
