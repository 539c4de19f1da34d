/*
 * Starts a coroutine in the given scope that collects the LINE OA channel info flow, built for the
 * configured minimum app version, into a LoginChannelIdCollector.
 */
package brivanor

import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal class LineChannelIdFetcher(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModel,
) {

    fun fetch() {
        scope.launch {
            try {
                LineOAChannelInfoFlow(AppConfig.getMinAppVersion()).flow()
                    .collect(LoginChannelIdCollector(viewModel))
            } catch (e: Throwable) {
                if (logErrors) {
                    ErrorHandler.handleError(e)
                }
            }
        }
    }
}
