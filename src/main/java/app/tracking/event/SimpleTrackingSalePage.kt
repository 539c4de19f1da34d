package app.tracking.event

import com.google.gson.annotations.SerializedName

//////////////////////////////////////////////
//                tracking                  //
//////////////////////////////////////////////
data class SimpleTrackingSalePage(
    @SerializedName("salePageId")
    val salePageId: String?,
    @SerializedName("quantity")
    val quantity: Long?,
    @SerializedName("totalPayment")
    val totalPayment: Double?
)
