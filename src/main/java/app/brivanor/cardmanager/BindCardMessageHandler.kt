package app.brivanor.cardmanager

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

internal class BindCardMessageHandler(
    private val owner: MemberCardManagerFragment,
) : (PopupStabilityHolder) -> Unit {

    /**
     * Ignores the event's contents; every call shows the same bind-success message.
     */
    override fun invoke(stability: PopupStabilityHolder) {
        owner.showMessage(StringResources.member_card_manager_bind_card_success_message)
    }
}
