/*
 * Contract for driving the header: loading, clicks on items and the selected item, showing items,
 * and clearing subscriptions.
 */
package app.header.presentation

import toolbox.ToolboxItem2

interface HeaderPresenter {
    val selectedItem: ToolboxItem2?

    fun loadHeader()
    fun hasCustomItem(): Boolean
    fun onItemClick(position: Int)
    fun clear()
    fun onSelectedItemClick()
    fun showItems()
}
