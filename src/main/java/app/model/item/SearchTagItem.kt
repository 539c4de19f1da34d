package app.model.item

/**
 * The popular keywords, shown together as tags in one row (view type 2).
 */
class SearchTagItem : SearchItem<List<String>> {

    var tags: List<String> = emptyList()

    override fun getViewType(): Int {
        return 2
    }

    override fun getData(): Any? {
        return tags
    }
}
