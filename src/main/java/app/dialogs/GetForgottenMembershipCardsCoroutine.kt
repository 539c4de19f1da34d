/*
 * Submits the entered verification code to fetch the cards that can be forgotten and publishes the
 * outcome on the view model. The request runs on Dispatchers.IO with AppConfig.minAppVersion and
 * the code; its return code then selects between a card list, an invalid or expired code result,
 * or a go-back error on errorState. loadingState shows progress around the whole call and is
 * cleared in finally.
 */
package app.dialogs

import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.VerifySmsResult
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMembershipCardsResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getForgottenMembershipCardsCoroutine(
    viewModel: ForgetMemberCardViewModel,
    verifyCode: String,
    shouldLogError: Boolean,
) {
    try {
        viewModel.loadingState.postValue(ShowProgressbar(true))

        //call api
        val fetcher = withContext(Dispatchers.IO) {
            viewModel.repository.getForgottenMembershipCardsFetcher(
                ForgottenMembershipCardsRequestBody(
                    AppConfig.minAppVersion,
                    verifyCode
                )
            )
        }

        when (fetcher.returnCode) {
            ForgottenMembershipCardsData.ReturnCode.API0001 -> {

                // Each returned card is paired with the repository's card meta entry of the same
                // id for its title and image; a card with no matching meta, or no card meta at
                // all, gets empty strings.
                val items = fetcher.data?.membershipCardList?.map { cardItem ->
                    val cardMetaItem = viewModel.repository.cardMeta?.data?.find {
                        cardItem.cardMetaId == it.id
                    }
                    ForgottenMemberCardItem(
                        code = cardItem.membershipCardCode,
                        title = cardMetaItem?.title ?: "",
                        cardImageUrl = cardMetaItem?.imageUrl ?: ""
                    )
                }
                // A missing card list under a success code is treated like an unknown return code.
                if (items != null) {
                    viewModel.enableResult.value = ForgottenMembershipCardsResult(
                        VerifySmsResult.Success,
                        items
                    )
                } else {
                    viewModel.errorState.postValue(
                        ShowErrorMessage(
                            messageRes = null,
                            shouldGoBack = true
                        )
                    )
                }
            }

            // API0007 and API0008 carry no items; only the verify status tells the screen why the
            // code was refused.
            ForgottenMembershipCardsData.ReturnCode.API0007 -> {
                viewModel.enableResult.postValue(
                    ForgottenMembershipCardsResult(
                        VerifySmsResult.VerifyCodeInvalid,
                        null
                    )
                )
            }

            ForgottenMembershipCardsData.ReturnCode.API0008 -> {
                viewModel.enableResult.postValue(
                    ForgottenMembershipCardsResult(
                        VerifySmsResult.VerifyCodeExpired,
                        null
                    )
                )
            }

            else -> {
                // Any other return code posts an error with no message resource and shouldGoBack
                // set.
                viewModel.errorState.postValue(
                    ShowErrorMessage(
                        messageRes = null,
                        shouldGoBack = true
                    )
                )
            }
        }
    } catch (t: Throwable) {
        // Network or mapping failures land here; logging depends on shouldLogError, and the
        // go-back error is posted regardless.
        if (shouldLogError) {
            ErrorHandler.handleError(t)
        }
        viewModel.errorState.postValue(ShowErrorMessage(messageRes = null, shouldGoBack = true))
    } finally {
        viewModel.loadingState.postValue(ShowProgressbar(false))
    }
}
