/*
 * Docks a composable to the bottom of a ConstraintLayout parent, spanning its full width at its
 * natural height.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class BottomNavConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            height = Dimension.wrapContent
            width = Dimension.fillToConstraints
        }
    }

    companion object {
        /**
         * One shared object is enough because the class holds no state, so every layout can reuse
         * it.
         */
        val instance = BottomNavConstraints()
    }
}
