package brivanor

/**
 * Reads onSmallCardClick on each call, so it follows later reassignment and does nothing while it
 * is null.
 */
class AdapterItemClickForwarder(private val adapter: BrivaNorAdapter) : ((ToggleAction) -> Unit) {
    override fun invoke(data: ToggleAction) {
        adapter.onSmallCardClick?.invoke(data)
    }
}
