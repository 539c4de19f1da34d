/*
 * Adapts a boolean callback by passing the flag straight to the activity's progress bar toggle.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

internal class LoadingStateHandler(
    private val owner: MemberCardManagerActivity
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        owner.showProgressBar(it)
    }
}
