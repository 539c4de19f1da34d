/*
 * Forwards a clicked PhotoOption to the adapter's current onSmallCardClick callback, if set.
 */
package brivanor

class AdapterItemClickForwarder(private val adapter: BrivaNorAdapter) : ((PhotoOption) -> Unit) {
    override fun invoke(data: PhotoOption) {
        adapter.onSmallCardClick?.invoke(data)
    }
}
