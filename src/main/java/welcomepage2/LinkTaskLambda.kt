/*
 * Queues three tasks on the collector, each storing one link-derived value on the shared view
 * model: the deferred app link URI, the intent's data string as pageKey when it is an apps path,
 * and the page name parsed from the intent.
 */
package welcomepage2

import android.content.Intent
import app.facebook.DeferredLinkHandler
import app.facebook.FacebookManager
import app.push.DynamicLinkParser
import app.util.AsyncCollector
import app.util.isAppsPath
import com.facebook.applinks.AppLinkData
import kotlin.coroutines.suspendCoroutine

internal class LinkTaskLambda(
    private val viewModel: WelcomePageViewModel,
    private val intent: Intent?,
    private val linkTask: DynamicLinkParser
) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.addAsync {
            // Suspends until UriResultCallback resumes cont, so this task finishes only after the
            // deferred link lookup reports back.
            viewModel.uri = suspendCoroutine { cont ->
                FacebookManager.getInstance()
                AppLinkData.fetchDeferredAppLinkData(
                    viewModel.repo.context,
                    DeferredLinkHandler(UriResultCallback(cont))
                )
            }
        }
        collector.addAsync {
            if (intent?.data?.toString().isAppsPath()) {
                viewModel.pageKey = intent?.data?.toString()
            }
        }
        collector.addAsync {
            viewModel.pageName = linkTask.parse(intent)
        }
    }
}
