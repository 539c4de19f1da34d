package com.torlanix.module.promotion.ui.list

/**
 * The main page's promotion list tab (MainTabHolder.MainTabType.PromotionList: MainTabPagerAdapter makes the promotion
 * module's PromotionRouteProvider.hint): the shop's promotions of every kind, newest first, as one tab of the promotion
 * list shows them (no promotion type given); a row opens its promotion.
 */
class PromotionDiscountNewestListFragment : PromotionDiscountDataFragment()
