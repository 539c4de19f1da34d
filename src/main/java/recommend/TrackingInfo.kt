package recommend

/**
 * What the trackers report about a recommended list: its id, content type and source, the screen
 * it is shown on, and extras from the recommender (e.g. "FallbackTypeMap": product id to the
 * recommendation's fallback type).
 */
data class TrackingInfo(
    val listId: String? = null,
    val contentType: String? = null,
    val contentSource: String? = null,
    val viewType: String? = null,
    val extras: Map<String, Any?> = emptyMap()
) {
    /** Set by the provider that loaded the list: one id per loaded list, and the placement's name. */
    var uuid: String? = null
    var sourceTitle: String? = null

    /** The list's position on its screen, where the screen numbers its lists (none does yet: 0 is reported). */
    var position: String? = null
}
