package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import java.math.BigDecimal

/** A card was unbound after its [point] points moved to [toCard] (the member's default card). */
data class TransferPointSuccessState(val point: BigDecimal, val toCard: MemberCard2)
