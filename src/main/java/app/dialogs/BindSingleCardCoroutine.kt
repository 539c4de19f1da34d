/*
 * Binds one card by passing the shop id and card id through formatMemberCardCode to the
 * repository. Only a response code equal to API0001 counts as success. Any thrown error is
 * swallowed here, and logged when logError is set, so callers see failure only as the id's absence
 * from the list.
 */
package app.dialogs

import app.base2.formatMemberCardCode
import app.errorhandling.ErrorHandler
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.bindSingleCardCoroutine(
    logError: Boolean,
    viewModel: ForgetMemberCardViewModel,
    cardId: String,
    shopId: Int?,
    successCardCodes: MutableList<String>,
) {
    try {
        val response = viewModel.repository.bindMemberCard(formatMemberCardCode(shopId, cardId))

        if (response.returnCode == MemberBindCardData.ReturnCode.API0001) {
            // Stores the unformatted cardId, which the caller compares against card codes and
            // selected codes.
            successCardCodes.add(cardId)
        }
    } catch (e: Throwable) {
        if (logError) {
            ErrorHandler.handleError(e)
        }
    }
}
