package com.torlanix.data.model.infomodule

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * One product linked under an article, album or video (the detail's item list): its sale page, title,
 * picture(s) and prices, as the detail page's product cards show them.
 */
@Parcelize
data class InfoModuleCommonDetailDataItemList(
    @SerializedName("SalePageId") val salePageId: Int? = null,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("PicUrl") val picUrl: String? = null,
    @SerializedName("PicList") val picList: List<String>? = null,
    @SerializedName("Price") val price: BigDecimal? = null,
    @SerializedName("SuggestPrice") val suggestPrice: BigDecimal? = null,
) : Parcelable
