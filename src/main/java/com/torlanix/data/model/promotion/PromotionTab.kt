package com.torlanix.data.model.promotion

/**
 * One of the promotion tab settings (PromotionTabData.tabList, JSON "TabSettings"). Gson fills it
 * by reflection; nothing in the app reads a tab's fields, so none are declared.
 */
class PromotionTab
