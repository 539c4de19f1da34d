/*
 * Launches one coroutine that builds a map from each card's Level to its description text and
 * passes the whole map to the callback once. The text is fetched from descriptionMulHtmlUrl when
 * that URL is non-empty, and otherwise falls back to Description and then to an empty string.
 * Errors are reported only when logErrors is set.
 */
package app.brivanor.description

import app.errorhandling.ErrorHandler
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.data.model.brivanor.MemberCardInfo
import java.util.HashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DescriptionFetchLauncher(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val cards: List<MemberCardInfo>?,
    private val callback: (HashMap<Int, String>) -> Unit,
) {

    fun fetch() {
        scope.launch {
            try {
                val map = HashMap<Int, String>()
                cards?.forEach {
                    val url = it.descriptionMulHtmlUrl
                    val html = if (!url.isNullOrEmpty()) {
                        try {
                            AwsS3ApiClient.fetchContent(url)
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so the coroutine can stop. Any other fetch
                            // error only makes the card fall back to its Description.
                            throw e
                        } catch (e: Exception) {
                            if (logErrors) ErrorHandler.handleError(e)
                            null
                        }
                    } else null
                    val body = html ?: it.Description ?: ""
                    map[it.Level] = body
                }
                callback(map)
            } catch (e: Throwable) {
                if (logErrors) ErrorHandler.handleError(e)
            }
        }
    }
}
