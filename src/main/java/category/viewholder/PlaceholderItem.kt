package category.viewholder

import app.salepage.SalePage2

internal class PlaceholderItem(val position: Int) : CarouselContent<SalePage2> {

    init {
        // The constructed instance is discarded, so it does not change this item.
        SalePage2(0, null, null, true, null, null, null)
    }

    override val type: Int
        get() = 2
}
