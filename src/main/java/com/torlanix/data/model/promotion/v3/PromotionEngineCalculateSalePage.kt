package com.torlanix.data.model.promotion.v3

/**
 * A sale page line of a promotion engine's calculation (the promotion basket's lines). The add-to-cart state
 * keeps a list of them; its fields come with the basket's files (PromotionCalculateRequestBuilder), which read them.
 */
class PromotionEngineCalculateSalePage
