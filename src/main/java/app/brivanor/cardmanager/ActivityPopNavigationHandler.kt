/*
 * Pops the back stack named MemberCardManagerFragment on the held activity each time a
 * ForgetCardSingletonsB event arrives, building a fresh navigator per call and ignoring the
 * event's contents.
 */
package app.brivanor.cardmanager

import app.dialogs.ForgetCardSingletonsB
import app.navigator.FragmentNavigator
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class ActivityPopNavigationHandler(private val activity: MemberCardManagerActivity) : Function1<ForgetCardSingletonsB, Unit> {
    override fun invoke(event: ForgetCardSingletonsB) {
        FragmentNavigator()
            .apply { navigationType = FragmentNavigator.NavigationType.PopStack }
            .apply { backStackName = "MemberCardManagerFragment" }
            .navigate(activity)
    }
}
