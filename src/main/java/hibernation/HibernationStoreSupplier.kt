/*
 * Each call returns a fresh HibernationStore bound to the held context.
 */
package hibernation

import android.content.Context

class HibernationStoreSupplier(private val context: Context) : () -> HibernationStore {
    override fun invoke(): HibernationStore = HibernationStore(context)
}
