package app.promotion.click

import com.torlanix.data.model.salepage.SalePageShort

/** A free-gift promotion's gifts in its header's grid: gifts in stock first, sold-out ones last, each in its own order. */
class FreeGiftSortComparator : Comparator<SalePageShort> {
    override fun compare(a: SalePageShort, b: SalePageShort): Int = a.IsSoldOut.compareTo(b.IsSoldOut)
}
