/*
 * Creates a new HibernationStore from the held context on every call.
 */
package hibernation

import android.content.Context

class HibernationStoreFactory(private val context: Context) : () -> HibernationStore {
    override fun invoke(): HibernationStore = HibernationStore(context)
}
