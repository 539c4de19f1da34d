/*
 * Configurer that sets the routed fragment's tag to "ForgetMemberCardFragment" and sets AddStack
 * mode on the given FragmentBuilder.
 */
package app.dialogs

import app.navigation.FragmentBuilder

class FragmentRouteConfigurer : (FragmentBuilder) -> Unit {

    companion object {
        /**
         * The configurer holds no state, so one shared instance serves every caller.
         */
        val instance = FragmentRouteConfigurer()
    }

    override fun invoke(fragmentBuilder: FragmentBuilder) {
        fragmentBuilder.run {
            fragmentTag = "ForgetMemberCardFragment"
            stackMode = FragmentBuilder.FragmentStackMode.AddStack
        }
    }
}
