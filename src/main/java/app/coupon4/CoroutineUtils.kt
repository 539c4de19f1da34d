/*
 * Exposes Kotlin coroutine intrinsics as plain functions: the suspension marker, interception, and
 * creation of unstarted coroutines from suspend lambdas. It also offers a null check that throws
 * NullPointerException and a test for a cancellation exception. The functions keep no state.
 */
package app.coupon4

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

object CoroutineUtils {

    fun getCoroutineSuspended(): Any = COROUTINE_SUSPENDED

    fun checkProvidesNonNull(obj: Any?) {
        if (obj == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    fun intercepted(d: Continuation<Any?>): Continuation<Any?> =
        d.intercepted()

    fun createReceiverCoroutine(
        suspendFunc: suspend Any?.() -> Any?,
        receiver: Any?,
        completion: Continuation<Any?>
    ): Continuation<Unit> {
        // The returned continuation is not started; resuming it with Unit runs the lambda and
        // delivers its result to completion.
        return suspendFunc.createCoroutineUnintercepted(receiver, completion)
    }

    fun createCoroutine(
        completion: Continuation<Any?>,
        suspendFunc: suspend () -> Any?
    ): Continuation<Unit> {
        return suspendFunc.createCoroutineUnintercepted(completion)
    }

    fun isProcessCanceled(e: Throwable): Boolean {
        var cls: Class<*>? = e.javaClass
        while (cls != null) {
            // Matching by canonical name up the superclass chain also catches subclasses, without
            // referring to the class itself.
            if (cls.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                return true
            }
            cls = cls.superclass
        }
        return false
    }
}
