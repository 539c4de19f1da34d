/*
 * Action2 is a closed set of three kinds of action. Each one carries a weight limit string, and
 * the next kinds also carry a gift list. The DoNothingEmitter and ResumeEmitter values are stored
 * as plain no-argument callbacks.
 */
package app.cart.action

import checkout.payment.DoNothingEmitter
import checkout.payment.ResumeEmitter

sealed class Action2 {
    class ActionInterrupt(
        val limitWeightKilo: String,
        onInterrupt: DoNothingEmitter
    ) : Action2() {
        val onInterrupt: () -> Unit = onInterrupt
    }

    class ActionNext(
        onNext: ResumeEmitter,
        val limitWeightKilo: String,
        val gifts: List<String>
    ) : Action2() {
        val onNext: () -> Unit = onNext
    }

    /**
     * This kind combines the interrupt and resume callbacks, and BackActionClickListener expects
     * it.
     */
    class ActionAll(
        onInterrupt: DoNothingEmitter,
        onNext: ResumeEmitter,
        val limitWeightKilo: String,
        val gifts: List<String>
    ) : Action2() {
        val onInterrupt: () -> Unit = onInterrupt
        val onNext: () -> Unit = onNext
    }
}
