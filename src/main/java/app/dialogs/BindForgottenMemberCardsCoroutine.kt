/*
 * Binds every selected forgotten card at once by launching one child coroutine per code, each of
 * which appends to the shared successCardCodes list when its bind succeeds. After all children
 * join, it rebuilds the view model's card list without the bound cards and posts success and
 * failure counts. The progress bar is shown first and hidden in finally, whatever the outcome.
 */
package app.dialogs

import app.errorhandling.ErrorHandler
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardsResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

suspend fun CoroutineScope.bindForgottenMemberCardsCoroutine(
    logError: Boolean,
    viewModel: ForgetMemberCardViewModel,
    selectedForgottenCardCodes: List<String>,
    shopId: Int?,
) {
    val successCardCodes = mutableListOf<String>()

    try {
        viewModel.loadingState.postValue(ShowProgressbar(true))
        selectedForgottenCardCodes.map { cardId ->
            launch {
                // Passes false, so a failed card is not logged and simply stays out of
                // successCardCodes.
                bindSingleCardCoroutine(false, viewModel, cardId, shopId, successCardCodes)
            }
        }.joinAll()

        fun refreshCardBindingList() {
            val remainingForgottenCards = viewModel.enableResult.value?.list.orEmpty().toMutableList()
            // Only unbound cards remain. Re-marking the selected ones keeps the cards that failed
            // checked.
            val unboundForgottenCards = remainingForgottenCards.filterNot { successCardCodes.contains(it.code) }
            unboundForgottenCards.forEach { card ->
                card.isSelected = selectedForgottenCardCodes.contains(card.code)
            }

            viewModel.enableResult.postValue(
                ForgottenMemberCardsResult(
                    resultType = ForgetMemberCardViewModel.VerifySmsResult.Success,
                    list = unboundForgottenCards
                )
            )
        }
        refreshCardBindingList()
        viewModel.expiredEvent.postValue(
            BindForgottenMemberCardsResult(
                successCount = successCardCodes.size,
                failCount = selectedForgottenCardCodes.size - successCardCodes.size,
            )
        )
    } catch (e: Throwable) {
        if (logError) {
            ErrorHandler.handleError(e)
        }
        viewModel.errorState.postValue(ShowErrorMessage())
    } finally {
        viewModel.loadingState.postValue(ShowProgressbar(false))
    }
}
