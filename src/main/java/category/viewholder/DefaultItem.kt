/*
 * Carousel content of view type 6 whose content value starts null.
 */
package category.viewholder

@Suppress("UNUSED_PARAMETER")
internal class DefaultItem(ignored: Int = 0): CarouselContent<Any> {

    var content: Any? = null

    override val type: Int = 6
}
