/*
 * Fragment settings for a route: it tags the fragment "MemberBindCardFragment" and sets its stack
 * mode to AddStack.
 */
package app.brivanor.cardmanager

import app.navigation.FragmentBuilder

object MemberBindCardRouteConfig : (FragmentBuilder) -> Unit {
    override fun invoke(builder: FragmentBuilder) {
        builder.fragmentTag = "MemberBindCardFragment"
        builder.stackMode = FragmentBuilder.FragmentStackMode.AddStack
    }
}
