/*
 * Describes one sale-page item in a tracking payload, mapped to and from JSON by Gson through each
 * field's SerializedName key. Every field is nullable, so a payload that omits a key can still be
 * read, and that field is left null.
 */
package app.tracking.event

import com.google.gson.annotations.SerializedName

/**
 * Unlike SimpleTrackingSalePage, which carries only salePageId, quantity and totalPayment, this
 * type adds title, pricing, SKU, image, category, currency and stock details, and uses the same
 * JSON keys for the three shared fields.
 */
data class TrackingSalePage(
    // 商品名稱
    @SerializedName("title")
    val title: String?,

    // 商品 ID
    @SerializedName("salePageId")
    val salePageId: String?,

    // 數量
    @SerializedName("quantity")
    val quantity: Long?,

    // 原本價格
    @SerializedName("price")
    val price: Double?,

    // 平均售價
    @SerializedName("averagePayment")
    val averagePayment: Double?,

    @SerializedName("totalPayment")
    val totalPayment: Double?,

    // 品項 ID
    @SerializedName("skuId")
    val skuId: String?,

    // 品項名稱
    @SerializedName("skuName")
    val skuName: String?,

    // 品項外部 ID
    @SerializedName("skuOuterId")
    val skuOuterId: String?,

    // 商品圖片
    @SerializedName("imageUrl")
    val imageUrl: String?,

    // 商品類別 ID
    @SerializedName("categoryId")
    val categoryId: String?,

    // 付款幣別
    @SerializedName("currency")
    val currency: String?,

    // 是否有庫存
    @SerializedName("hasStock")
    val hasStock: Boolean?,

    // 商品庫存
    @SerializedName("stockQty")
    val stockQty: Int?
)
