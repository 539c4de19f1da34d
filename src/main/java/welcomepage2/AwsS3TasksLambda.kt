/*
 * Registers two independent jobs on the given collector. One fetches the external-browser
 * allowed-domain list and caches it in the repository, and the other fetches the download URL
 * block list and saves it to preferences.
 */
package welcomepage2

import app.settings.DownloadUrlBlockListPrefs
import app.util.AsyncCollector

internal class AwsS3TasksLambda(private val viewModel: WelcomePageViewModel) : (AsyncCollector<Any?>) -> Unit {
    override fun invoke(collector: AsyncCollector<Any?>) {
        collector.addAsync {
            val allowedDomainList = viewModel.repo.fetchExternalBrowserWhiteList()
            viewModel.repo.setCachedJsonExternalBrowserWhiteList(allowedDomainList)
        }

        collector.addAsync {
            val blockList = viewModel.repo.fetchDownloadUrlBlockList()
            DownloadUrlBlockListPrefs(viewModel.repo.context).blockList = blockList
        }
    }
}
