/*
 * Loads member card metadata on the IO dispatcher and stores it in the repository. The previous
 * value is kept when the request fails.
 */
package app.brivanor.cardmanager

import app.errorhandling.ErrorHandler
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Failures are reported only when showError is set.
@JvmSuppressWildcards
suspend fun memberCardMetaLoader(
    showError: Boolean,
    viewModel: MemberCardManagerViewModel,
) {
    try {
        // The assignment runs only after withContext returns a result, so only a successful await
        // replaces cardMeta.
        viewModel.repository.cardMeta = withContext(Dispatchers.IO) {
            MemberCardApiRepository.getMemberCardMeta().await()
        }
    } catch (throwable: Throwable) {
        if (showError) ErrorHandler.handleError(throwable)
    }
}
