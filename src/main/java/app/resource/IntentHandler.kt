/*
 * Contract for intent handlers: a match test, a sort priority and a deferred action.
 */
package app.resource

import android.content.Intent

/**
 * Intent matcher interface
 */
interface IntentHandler {
    fun matches(intent: Intent): Boolean
    fun getPriority(): Int
    fun handle(intent: Intent): () -> Boolean
}
