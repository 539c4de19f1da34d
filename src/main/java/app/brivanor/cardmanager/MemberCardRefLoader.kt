/*
 * Loads member card operation settings on the IO dispatcher into the caller-supplied reference,
 * which stays unchanged when the request fails. The view model parameter is not used.
 */
package app.brivanor.cardmanager

import app.errorhandling.ErrorHandler
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Failures are reported only when showError is set.
@JvmSuppressWildcards
suspend fun memberCardRefLoader(
    showError: Boolean,
    memberCardOperationSettings: Ref.ObjectRef<MemberCardOperationSettings?>,
    viewModel: MemberCardManagerViewModel,
) {
    try {
        // All throwables are caught here, so callers learn of success only by checking the
        // reference afterwards.
        memberCardOperationSettings.element = withContext(Dispatchers.IO) {
            MemberCardApiRepository.getMemberCardOperationSettings().await()
        }
    } catch (throwable: Throwable) {
        if (showError) ErrorHandler.handleError(throwable)
    }
}
