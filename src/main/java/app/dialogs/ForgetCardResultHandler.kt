/*
 * Function object that passes each ShowErrorMessage it receives to the forget-card fragment's
 * showErrorPopup.
 */
package app.dialogs

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment

/**
 * [ShowErrorMessage] state handler
 */
class ForgetCardResultHandler(
    private val fragment: ForgetMemberCardFragment
) : (ShowErrorMessage) -> Unit {

    override fun invoke(eventSuccess: ShowErrorMessage) {
        fragment.showErrorPopup(eventSuccess)
    }
}
