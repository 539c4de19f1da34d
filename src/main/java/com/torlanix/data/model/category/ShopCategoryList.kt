package com.torlanix.data.model.category

import com.google.gson.annotations.SerializedName

/**
 * The shop's category list as the CDN web API answers it (CdnServiceKt.getShopCategoryList): the
 * categories with their children; PxTelreMexRepository caches it in CategoryHolder to tell a parent
 * category (not curator-orderable) from a leaf.
 */
data class ShopCategoryList(
    @SerializedName("List") val List: ArrayList<Category>? = null,
)
