package app.widget2

/** An adapter row that names its view type as a value. */
interface WidgetViewType : AdapterItem {
    val viewType: Int

    override fun viewType(): Int = viewType
}
