/*
 * Writes the captured container ID onto a FragmentBuilder; FragmentContainerIdBinder applies it
 * inside InfoBuilder's fragment block.
 */
package app.router

import app.router.builder.FragmentBuilder

class FragmentContainerIdSetter(
    private val containerId: Int,
) : kotlin.jvm.functions.Function1<FragmentBuilder, Unit> {
    override fun invoke(fragmentBuilder: FragmentBuilder) {
        fragmentBuilder
            .containerId = containerId
    }
}
