/*
 * Sets a FragmentBuilder's tag to MemberCardManagerFragment and its stack mode to AddStack, as a
 * reusable singleton function.
 */
package app.brivanor.cardmanager

import app.navigation.FragmentBuilder

internal object MemberCardFragmentConfigurator : Function1<FragmentBuilder, Unit> {
    override operator fun invoke(builder: FragmentBuilder) {
        builder.fragmentTag = "MemberCardManagerFragment";
        builder.stackMode = FragmentBuilder.FragmentStackMode.AddStack
    }
}
