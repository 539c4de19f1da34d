/*
 * Shows the unbind success popup through MemberCardManagerFragment.showSuccessPopup with the
 * unbind success title; the InfoStabilityHolder argument only triggers it and is never read.
 */
package app.brivanor.cardmanager

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

internal class UnbindSuccessAction(
    private val fragment: MemberCardManagerFragment
) : (InfoStabilityHolder) -> Unit {
    override fun invoke(infoStabilityHolder: InfoStabilityHolder) {
        MemberCardManagerFragment.showSuccessPopup(fragment, StringResources.member_card_manager_unbind_success_popup_title)
    }
}
