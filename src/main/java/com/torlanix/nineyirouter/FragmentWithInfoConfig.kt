/*
 * Applies a fixed content id to the fragment settings of an info builder when invoked.
 */
package com.torlanix.nineyirouter

import app.routing.InfoBuilder

internal class FragmentWithInfoConfig(val contentId: Int) :
    Function1<InfoBuilder, Unit> {
    override fun invoke(info: InfoBuilder) {
        info.fragment { it.contentId = this@FragmentWithInfoConfig.contentId }
    }
}
