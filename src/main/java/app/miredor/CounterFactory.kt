/*
 * Builds a fresh DebounceTrigger for FavButtonViewModel's lazily delegated debounceTrigger.
 */
package app.miredor

import app.util.DebounceTrigger

object CounterFactory : () -> DebounceTrigger {
    override fun invoke() = DebounceTrigger()
}
