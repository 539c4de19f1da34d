package app.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * A variant of MediatorLiveData that can keep all added [LiveData] sources, so we can remove them when needed
 */
class TrackedMediatorLiveData<T> : MediatorLiveData<T>() {
    /**
     * Keeps every source added since the last removeAllSources.
     */
    private val sources = mutableListOf<LiveData<*>>()

    fun removeAllSources() {
        // The list is cleared after removal, so only currently attached sources are tracked.
        sources.forEach { removeSource(it) }
        sources.clear()
    }

    @MainThread
    override fun <S : Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        // Tracked only after the super call, so a source whose add throws is never tracked.
        super.addSource(source, onChanged)
        sources.add(source)
    }

    /**
     * Removes all tracked sources, then forwards every value of [source] to this LiveData with [postValue].
     */
    fun addSourceAndForward(source: NonNullMutableLiveData<*>) {
        // Earlier sources are detached first, so at most one forwarded source feeds this LiveData.
        removeAllSources()
        @Suppress("UNCHECKED_CAST")
        addSource(source, FunctionObserverAdapter(PostValueFunction(this as TrackedMediatorLiveData<Any?>)))
    }

    /**
     * Observer wrapping [function]; equal to any other adapter that wraps the same function.
     */
    private class FunctionObserverAdapter(private val function: PostValueFunction) : Observer<Any?>, FunctionAdapter {
        /**
         * Each value from the source is reposted to this mediator's own observers.
         */
        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean {
            // Equality by wrapped function lets the mediator treat two adapters around the same
            // function as one observer.
            return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        override fun getFunctionDelegate(): Function<*> = function
    }
}
