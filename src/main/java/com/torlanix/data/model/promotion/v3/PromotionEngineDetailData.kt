package com.torlanix.data.model.promotion.v3

/**
 * The promotion's detail; its fields come with the promotion screens that read them.
 */
class PromotionEngineDetailData
