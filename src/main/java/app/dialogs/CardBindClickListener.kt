/*
 * Starts binding for the forgotten member cards the user selected. This happens only when the
 * Binding operation validates by card-code suffix and carries a numeric rule value; otherwise an
 * error event is posted instead.
 */
package app.dialogs

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import kotlinx.coroutines.launch

class CardBindClickListener (
    private val adapter: ForgottenCardAdapter,
    private val fragment: ForgottenMemberCardBindFragment
) : View.OnClickListener {


    override fun onClick(v: View) {
        val selectedCard = adapter.items.filter { it.isSelected }
        val selectedCardCodes = selectedCard.map { it.code }
        // With no card selected, the click does nothing.
        if (selectedCardCodes.isNotEmpty()) {
            val viewModel = fragment.forgottenCardViewModel
            val operationWrapper = fragment.memberCardViewModel.value
                .getOperationWrapper(MembershipCardOperationType.Binding)
            val ruleTypeValue = operationWrapper?.ruleTypeValue
            // The rule value is parsed as an integer: "4" gives 4. A missing or non-numeric value
            // gives null and leads to the error branch.
            val ruleIdRange = if (operationWrapper != null && ruleTypeValue != null) {
                ruleTypeValue.toIntOrNull()
            } else {
                null
            }

            if (
                operationWrapper?.ruleType == MembershipCardOperationValidateRule.SuffixMembershipCardCode
                    && ruleIdRange != null) {
                viewModel.viewModelScope.launch {
                    viewModel.bindForgottenCards(selectedCardCodes, ruleIdRange)
                }
            } else {
                // The event carries a null message, so BindResultPopupHandler, when given it,
                // falls back to its system-busy string.
                viewModel.errorState.postValue(ShowErrorMessage(null, true))
            }

        }
    }
}
