/*
 * Forwards an invoked card to the host's onFirstAction handler, doing nothing while that handler
 * is null.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.CardManagerCallbacks
import com.torlanix.brivanor.v3.cardmanager.MemberCard2

class NotifyFirstActionLambda(
    private val host: CardManagerCallbacks
) : (MemberCard2) -> Unit {
    override fun invoke(card: MemberCard2) {
        host.onFirstAction?.invoke(card)
    }
}
