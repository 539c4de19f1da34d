package app.backinstock

/**
 * A back-in-stock row's tap handler (coupon.dialog.ViewActionClickListener's last kind is set on the row with
 * its [BackInStockItem]): hands the tapped item to [listener], the list page that opens it.
 */
class BackInStockHandler(var listener: Listener? = null) {

    /** The list page's side of a row tap. */
    fun interface Listener {
        fun onItemClick(item: BackInStockItem)
    }
}
