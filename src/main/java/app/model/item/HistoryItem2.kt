package app.model.item

/**
 * A keyword suggested for the typed text, shown as a suggestion row (view type 4).
 */
class HistoryItem2 : SearchItem<String> {

    var text: String? = null

    override fun getViewType(): Int {
        return 4
    }

    override fun getData(): Any? {
        return text
    }
}
