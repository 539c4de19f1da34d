package app.model.item

/**
 * A searched keyword from the history, shown with view type 1.
 */
class KeywordItem : SearchItem<String> {

    var text: String? = null

    override fun getViewType(): Int {
        return 1
    }

    override fun getData(): Any? {
        return text
    }
}
