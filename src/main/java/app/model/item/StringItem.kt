/*
 * Search list item of view type 7 that carries a nullable text.
 */
package app.model.item

class StringItem : SearchItem<String> {

    var text: String? = null

    override fun getViewType(): Int {
        return 7
    }

    override fun getData(): Any? {
        return text
    }
}
