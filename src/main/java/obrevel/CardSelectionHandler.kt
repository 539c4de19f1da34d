/*
 * Row click handler that marks as selected every adapter item whose code equals the clicked item's
 * code, clears all others, and then redraws the whole list.
 */
package obrevel

class CardSelectionHandler(val adapter: ObreVelAdapter) :
    Function1<ObreVelItemWrapper, Unit> {

    override fun invoke(clickedItem: ObreVelItemWrapper) {
        val selectedCode = clickedItem.code
        adapter.items.forEach { it.isSelected = it.code == selectedCode }
        adapter.notifyDataSetChanged()
    }
}
