/*
 * Queues one task on the collector that, only when preorders are enabled, asks TelmeTixStoreHelper
 * for the member location and does not keep the result.
 */
package welcomepage2

import app.telmetix.TelmeTixStoreHelper
import app.settings.AppConfig
import app.util.AsyncCollector

internal class RetailStoreTaskLambda(
    private val viewModel: WelcomePageViewModel
) : (AsyncCollector<Any?>) -> Unit {

    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.addAsync {
            if (AppConfig.preorderEnabled) {
                TelmeTixStoreHelper(viewModel.repo.context).getMemberLocationWithCoroutine()
            }
        }
    }
}
