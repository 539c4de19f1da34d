package app.livedata

/**
 * This function will forward the postValue event to specific [MediatorLiveData] instance.
 * Then this [MediatorLiveData] instance will dispatch this event to all observers
 */
internal class PostValueFunction(private val owner: TrackedMediatorLiveData<Any?>) : (Any?) -> Unit {
    /**
     * Posts rather than sets, so delivery happens on the main thread later.
     */
    override operator fun invoke(p1: Any?) = owner.postValue(p1)
}
