/*
 * Docks a composable to the top of a ConstraintLayout parent, spanning its full width at its
 * natural height.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class TopBarConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }

    companion object {
        /**
         * This shared stateless instance lets every top bar reuse the same constraint block.
         */
        val instance = TopBarConstraints()
    }
}
