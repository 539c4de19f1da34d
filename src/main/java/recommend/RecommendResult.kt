package recommend

/**
 * What a recommendation provider answered, before its products are loaded: the list's source id
 * and title, the recommended product ids in order, and extras for the trackers (e.g.
 * "FallbackTypeMap"). The empty default stands for "nothing recommended".
 */
data class RecommendResult(
    val sourceId: String = "",
    val title: String = "",
    val productIds: List<String> = emptyList(),
    val extraData: Map<String, Any> = emptyMap(),
)
