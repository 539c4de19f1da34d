/*
 * Pins a composable directly under an anchor reference and stretches it across the parent,
 * stopping bottomMargin above the parent's bottom edge.
 */
package com.torlanix.module.coupon.uiv2.main

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class BelowReferenceConstraints(
    private val anchorReference: ConstrainedLayoutReference,
    private val bottomMargin: Dp,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(anchorReference.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, margin = bottomMargin)
            // Both sizes fill their constraints, so the height is the gap left between the
            // anchor's bottom and the margin. For example, a 600dp gap with a 56dp margin gives
            // 544dp.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
