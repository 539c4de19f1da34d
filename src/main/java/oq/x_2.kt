package oq

/** List helper under the obfuscated name recommend.ProductCardView calls: [h] is a list of the element, empty for null. */
object x_2 {
    @JvmStatic
    fun <T : Any> h(element: T?): List<T> = listOfNotNull(element)
}
