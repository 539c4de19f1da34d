package app.brivanor.description

import app.errorhandling.ErrorHandler
import com.torlanix.base.api.AwsS3ApiClient
import com.torlanix.data.model.brivanor.MemberCardInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds a map from member level to description, loading the multi-language
 * description from its URL where one is set and falling back to the plain description.
 */
internal class MultiLangFetchLauncher(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val memberCards: List<MemberCardInfo>?,
    private val onComplete: (HashMap<Int, String>) -> Unit
) {
    fun start() {
        scope.launch {
            val localMap = HashMap<Int, String>()
            try {
                memberCards?.forEach { memberCardInfo ->
                    val url = memberCardInfo.descriptionMulHtmlUrl
                    // A null result from the fetch, or an empty or missing URL, falls back to the
                    // plain description, or to an empty string.
                    val text = if (!url.isNullOrEmpty()) {
                        AwsS3ApiClient.instance.fetchContent(url)
                    } else {
                        null
                    } ?: memberCardInfo.Description.orEmpty()
                    // Cards that share a Level overwrite each other, keeping the last.
                    localMap[memberCardInfo.Level] = text
                }
                // Called only when every card succeeded; any exception drops the whole map and
                // onComplete never runs.
                onComplete.invoke(localMap)
            } catch (e: Throwable) {
                // Errors are logged only when logErrors is set, otherwise swallowed.
                if (this@MultiLangFetchLauncher.logErrors) {
                    ErrorHandler.handleError(e)
                }
            }
        }
    }
}
