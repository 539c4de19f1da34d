/*
 * Configures an InfoBuilder's fragment through MemberCardFragmentConfigurator, which sets the
 * fragment tag and stack mode.
 */
package app.brivanor.cardmanager

import app.routing.InfoBuilder

internal object MemberCardInfoConfigurator : Function1<InfoBuilder, Unit> {

    override operator fun invoke(builder: InfoBuilder) {
        builder.fragment(MemberCardFragmentConfigurator)
    }
}
