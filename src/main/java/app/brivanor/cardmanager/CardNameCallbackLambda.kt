/*
 * Forwards a card name to the manager's onNameChanged callback and does nothing when that callback
 * is null.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.CardManagerCallbacks

internal class CardNameCallbackLambda(
    private val manager: CardManagerCallbacks
) : Function1<String, Unit> {
    override operator fun invoke(name: String) { manager.onNameChanged?.invoke(name) }
}
