/*
 * Handles any bind-card screen event, whatever its content, by sending a back press to the
 * fragment's hosting activity.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

class BindCardBackAction constructor(
    private val fragment: MemberBindCardFragment,
) : (MemberBindCardEvent) -> Unit {

    override fun invoke(event: MemberBindCardEvent) {
        fragment.requireActivity().onBackPressed()
    }
}
