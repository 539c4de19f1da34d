/*
 * Shows a toast with the transfer success title each time a StoredValueCardList event arrives; the
 * list itself is not read.
 */
package app.brivanor.cardmanager

import app.resource.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class TransferSuccessToastHandler(
    private val fragment: MemberCardManagerFragment
) : Function1<StoredValueCardList, Unit> {
    override fun invoke(event: StoredValueCardList) {
        fragment.showToast(StringResources.member_card_manager_transfer_point_success_title)
    }
}
