/*
 * Search list item of view type 6 that carries a nullable text.
 */
package app.model.item

class StringItemAlt : SearchItem<String> {

    var text: String? = null

    override fun getViewType(): Int {
        return 6
    }

    override fun getData(): Any? {
        return text
    }
}
