/*
 * Immutable data holding the number of points transferred and the card that received them.
 */
package app.brivanor.cardmanager

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
data class ShowTransferPointSuccessPopup(val transferPoint: BigDecimal, val cardTransferTo: MemberCard2)
