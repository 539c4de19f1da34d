/*
 * Shows or hides the activity's progress bar using the flag carried by a ShowProgressbar event.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

internal class CardStateHandler(
    private val owner: MemberCardManagerActivity
) : (ShowProgressbar) -> Unit {
    override fun invoke(showProgressbar: ShowProgressbar) {
        owner.showProgressBar(showProgressbar.shouldShow)
    }
}
