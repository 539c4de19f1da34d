/*
 * Replaces the adapter's whole item list with a loaded result and redraws it. A null list, or a
 * fragment with no adapter, leaves the current list untouched.
 */
package app.dialogs

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardsResult

class CardListUpdater(
    private val fragment: ForgottenMemberCardBindFragment
) : (ForgottenMemberCardsResult) -> Unit {

    override fun invoke(result: ForgottenMemberCardsResult) {
        val list = result.list
        if (list != null) {
            val adapter = fragment.adapter ?: return
            adapter.items = list

            adapter.notifyDataSetChanged()
        }
    }
}
