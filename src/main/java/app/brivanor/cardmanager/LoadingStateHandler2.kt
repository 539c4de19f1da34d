/*
 * Forwards the show or hide flag of each ShowProgressbarEvent to the held activity's loading
 * indicator.
 */
package app.brivanor.cardmanager

import app.dialogs.ShowProgressbarEvent
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class LoadingStateHandler2(private val activity: MemberCardManagerActivity) : Function1<ShowProgressbarEvent, Unit> {
    override fun invoke(event: ShowProgressbarEvent) {
        activity.setLoading(event.shouldShow)
    }
}
