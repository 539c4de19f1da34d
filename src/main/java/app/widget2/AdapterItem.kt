package app.widget2

/** One row of a coupon adapter: its view type picks the row's holder. */
interface AdapterItem {
    fun viewType(): Int
}
