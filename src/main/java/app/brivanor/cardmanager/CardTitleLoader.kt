/*
 * Fetches the member card privacy policy and stores it in the repository's forgottenCardPhone
 * field.
 */
package app.brivanor.cardmanager

import app.errorhandling.ErrorHandler
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

// Failures are reported only when showError is set.
@JvmSuppressWildcards
suspend fun cardTitleLoader(showError: Boolean, viewModel: MemberCardManagerViewModel) {
    try {
        // The cast fails on a null or non-string result, which leaves the field unchanged just
        // like a failed fetch.
        viewModel.repository.forgottenCardPhone =
            viewModel.repository.fetchMemberCardPrivacyPolicy() as String
    } catch (throwable: Throwable) {
        if (showError) ErrorHandler.handleError(throwable)
    }
}
