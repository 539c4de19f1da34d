/*
 * Carousel content of view type 2 that carries only a count.
 */
package category.viewholder

import app.salepage.SalePage2

internal class PlaceholderItem(val count: Int) : CarouselContent<SalePage2> {

    override val type: Int
        get() = 2
}
