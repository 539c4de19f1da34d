package app.livedata

/**
 * Widens postValue and setValue to public while keeping the non-null type.
 */
class NonNullMutableLiveData<T : Any>(defaultValue: T) : NonNullLiveData<T>(defaultValue) {
    /**
     * Publicly posts a non-null value.
     */
    public override fun postValue(value: T) {
        super.postValue(value)
    }

    /**
     * Publicly sets a non-null value.
     */
    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
