/*
 * Fetches member display settings from the view model's repository into the caller's shared
 * reference. The reference keeps its previous value when the fetch throws.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import app.errorhandling.ErrorHandler
import kotlin.jvm.internal.Ref

// Failures are reported only when showError is set.
@JvmSuppressWildcards
suspend fun cardRefAsyncLoader(
    showError: Boolean,
    memberCardDisplaySettings: Ref.ObjectRef<MemberCardDisplaySettingsJsonObject?>,
    viewModel: MemberCardManagerViewModel,
) {
    // Every Throwable is caught, cancellation included, so a failed fetch does not propagate to
    // the caller.
    try {
        memberCardDisplaySettings.element = viewModel.repository.fetchMemberDisplaySettings()
    } catch (throwable: Throwable) {
        if (showError) ErrorHandler.handleError(throwable)
    }
}
