/*
 * Task success listener that forwards the result to callback; kind 0 and every other kind invoke
 * it the same way.
 */
package app.deeplink

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallback(
    private val callback: Function1<Any?, Unit>,
    private val kind: Int
) : OnSuccessListener<Any?> {
    override fun onSuccess(p0: Any?) {
        when (kind) {
            0 -> callback.invoke(p0)
            else -> callback.invoke(p0)
        }
    }
}
