/*
 * Forwards a selected MemberCard2 to the manager's onCardSelected callback. The call is skipped
 * when that callback is null.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.CardManagerCallbacks
import com.torlanix.brivanor.v3.cardmanager.MemberCard2

internal class CardSelectCallbackLambda(
    private val manager: CardManagerCallbacks
) : Function1<MemberCard2, Unit> {
    override operator fun invoke(selectedCard: MemberCard2) { manager.onCardSelected?.invoke(selectedCard) }
}
