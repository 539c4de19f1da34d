package oq

/** List helper under the obfuscated name the shipping-area binder calls: [S] is the first element, or null. */
object d0_2 {
    @JvmStatic
    fun <T> S(list: List<T>): T? = list.firstOrNull()

    /** The first element, or null (recommend.ProductCardView's cover picture). */
    @JvmStatic
    fun <T> Q(list: List<T>): T? = list.firstOrNull()
}
