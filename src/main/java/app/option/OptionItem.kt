package app.option

/** One choosable option (a SKU option chip): its [id] (its code, or its name), the [name] shown, whether it is chosen. */
data class OptionItem(
    val id: String,
    val name: String,
    val isSelected: Boolean,
)
