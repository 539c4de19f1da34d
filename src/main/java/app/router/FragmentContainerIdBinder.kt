/*
 * Sets the fragment container ID on an InfoBuilder by running FragmentContainerIdSetter inside its
 * fragment block.
 */
package app.router

import app.routing.InfoBuilder

class FragmentContainerIdBinder(
    private val containerId: Int,
) : kotlin.jvm.functions.Function1<InfoBuilder, Unit> {
    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.fragment { FragmentContainerIdSetter(containerId).invoke(it) }
    }
}
