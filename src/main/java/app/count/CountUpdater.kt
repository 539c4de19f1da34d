package app.count

/** A [CountReceiver] told each new count (IntegerChangeObserver passes the cart count's LiveData values). */
interface CountUpdater : CountReceiver {
    fun update(count: Int)
}
