package com.torlanix.data.model.displaytag

/**
 * Product badges from a sale page's display tags (DisplayTagGroup, times in epoch milliseconds as
 * DisplayTagGroup.fromBff maps them).
 */
object DisplayTagUtils {
    /**
     * The picture of the first tag key, over all groups, whose time window holds now and that has a
     * picture; "" when none (an empty overlap URL is skipped by app.overlay.OverlapImage's users).
     */
    @JvmStatic
    fun getProductBadgeImageUrl(displayTags: List<DisplayTagGroup>): String {
        val now = System.currentTimeMillis()
        return displayTags.asSequence()
            .flatMap { it.keys.asSequence() }
            .firstOrNull { now >= it.startTime && now <= it.endTime && !it.picUrl.isNullOrEmpty() }
            ?.picUrl ?: ""
    }
}
