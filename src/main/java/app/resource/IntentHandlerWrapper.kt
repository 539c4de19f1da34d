/*
 * Adapts a pair to IntentHandler with fixed priority 1: the boolean decides every match regardless
 * of intent, and the lambda is returned as the handler.
 */
package app.resource

import android.content.Intent

class IntentHandlerWrapper(
    private val handlerPair: Pair<Boolean, () -> Boolean>
) : IntentHandler {

    override fun getPriority(): Int = 1
    override fun matches(intent: Intent): Boolean = handlerPair.first
    override fun handle(intent: Intent): () -> Boolean = handlerPair.second
}
