package app.wallet.ui

/** The manage page's tool grid's content type of an item (GridItemsBuilder): none, as LazyGridScope.items gives by default. */
internal object GridItemKeys : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

/** The content type of the grid's item at an index: [type] of that item of [items]. */
internal class GridItemType(private val type: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = type(items[index])
}

/** A tap on a tool of the manage page's grid (GridItemContent): hands the tool to [onClick]. */
internal class ToolItemClickAction(
    private val onClick: (ToolDataItem) -> Unit,
    private val item: ToolDataItem,
) : () -> Unit {
    override fun invoke() = onClick(item)
}
