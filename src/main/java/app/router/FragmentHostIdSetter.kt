/*
 * Writes the captured ID into a FragmentBuilder's containerId, the same assignment that
 * FragmentContainerIdSetter makes.
 */
package app.router

import app.router.builder.FragmentBuilder

class FragmentHostIdSetter(
    private val containerId: Int,
) : kotlin.jvm.functions.Function1<FragmentBuilder, Unit> {
    override fun invoke(fragmentBuilder: FragmentBuilder) {
        fragmentBuilder
            .containerId = containerId
    }
}
