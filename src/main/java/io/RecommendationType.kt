/*
 * Maps short recommendation type codes to enum constants and to localized titles. fromValue turns
 * a raw code into a constant, giving Unknown for null or unmatched codes. getTitle picks a string
 * resource, and each general type shares one title with its category variant.
 */
package io

import android.content.Context
import resource.StringResources

/**
 * value is the exact, case-sensitive code that fromValue matches against, and every constant has a
 * distinct code.
 */
enum class RecommendationType(val value: String) {
    UserBased("ub"),
    MostPopularItems("mvop"),
    MostPopularItemsOfCategory("mvoc"),
    TopSellers("mpop"),
    TopSellersOfCategory("mpoc"),
    TrendingProducts("tpop"),
    TrendingProductsOfCategory("tpoc"),
    HighestDiscountedProducts("hdop"),
    HighestDiscountedProductsOfCategory("hdoc"),
    MostValuableProducts("mvpop"),
    MostValuableProductsOfCategory("mvpoc"),
    NewArrivals("naop"),
    NewArrivalsOfCategory("naoc"),
    ViewedTogether("vtv"),
    PurchasedTogether("btb"),
    RecentlyViewedItems("rvp"),
    PurchasedWithLastPurchased("lpt"),
    Unknown("Unknown");

    companion object {
        /**
         * Scans all constants in order. For example, "mpoc" yields TopSellersOfCategory, while
         * null, "MPOC" or "xyz" yield Unknown. Because Unknown's own code is "Unknown", that
         * string maps to it as well.
         */
        fun fromValue(value: String?) = RecommendationType.values().firstOrNull { it.value == value } ?: Unknown
        /**
         * Category variants reuse the general title; for example, TopSellers and
         * TopSellersOfCategory both get the best seller string. Unknown falls to the else branch
         * and gets the same title as UserBased.
         */
        fun getTitle(type: RecommendationType, context: Context): String {
            return when (type) {
                UserBased -> context.getString(StringResources.insider_product_recommendation_title_may_like)
                MostPopularItems, MostPopularItemsOfCategory -> context.getString(StringResources.insider_product_recommendation_title_popular_recommend)
                TopSellers, TopSellersOfCategory -> context.getString(StringResources.insider_product_recommendation_title_best_seller)
                TrendingProducts, TrendingProductsOfCategory -> context.getString(StringResources.insider_product_recommendation_title_hot_product)
                HighestDiscountedProducts, HighestDiscountedProductsOfCategory -> context.getString(StringResources.insider_product_recommendation_title_newest_discount)
                MostValuableProducts, MostValuableProductsOfCategory -> context.getString(StringResources.insider_product_recommendation_title_most_valuable)
                NewArrivals, NewArrivalsOfCategory -> context.getString(StringResources.insider_product_recommendation_title_new_product_recommend)
                ViewedTogether -> context.getString(StringResources.insider_product_recommendation_title_reference_other)
                PurchasedTogether -> context.getString(StringResources.insider_product_recommendation_title_reference_other_people_bought)
                RecentlyViewedItems -> context.getString(StringResources.insider_product_recommendation_title_look_again)
                PurchasedWithLastPurchased -> context.getString(StringResources.insider_product_recommendation_title_recommend_for_you)
                else -> context.getString(StringResources.insider_product_recommendation_title_may_like)
            }
        }
    }
}
