/*
 * Semantics block that sets a ConstraintLayout Measurer as the receiver's design info provider.
 * The file-level suppression lets this code reference those restricted-visibility members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coupon.take2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoLambda(val measurer: Measurer) : (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(receiver: SemanticsPropertyReceiver) {
		receiver.designInfoProvider = measurer
	}
}
