package app.promotion5.model

/**
 * One row of the promotion discount list, as PromotionDiscountViewHolder binds it: the promotion's
 * id and key (handed back on image and navigate clicks), an optional header (title and button; an
 * empty title hides it), its pictures (at most three shown), title, tags and start-end time text.
 */
data class PromotionItemWrapper(
    val id: Int,
    val key: String,
    val title: String,
    val timeText: String,
    val images: List<String> = emptyList(),
    val tags: List<String> = emptyList(),
    val headerTitle: String = "",
    val headerButton: String = "",
)
