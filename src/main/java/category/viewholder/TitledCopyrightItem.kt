package category.viewholder

internal class TitledCopyrightItem(
    val title: String,
    val copyRight: String,
): CarouselContent<Any> {

    /**
     * Fixed view-type code 5 for this item.
     */
    override val type: Int = 5

    var content: Any? = null
}
