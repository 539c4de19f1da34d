package app.model.item

/**
 * A section title of the search page list: type 101 is the search history (with a clear button
 * when expandable), 102 the popular keywords.
 */
class HeaderItem(val type: Int) : SearchItem<Int> {

    var isExpandable = false

    override fun getViewType(): Int {
        return 0
    }

    override fun getData(): Any? {
        return type
    }
}
