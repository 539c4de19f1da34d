/*
 * Reloads the held activity's data each time a ForgetCardSingletonsA event arrives; nothing in the
 * event is read.
 */
package app.brivanor.cardmanager

import app.dialogs.ForgetCardSingletonsA
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class ActivityRefreshHandler(private val activity: MemberCardManagerActivity) : Function1<ForgetCardSingletonsA, Unit> {
    override fun invoke(event: ForgetCardSingletonsA) {
        activity.refreshData()
    }
}
