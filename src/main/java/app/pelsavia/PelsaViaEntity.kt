package app.pelsavia

import com.google.gson.annotations.SerializedName

/**
 * Gson model whose JSON key "materialList" maps onto pelsaViaItemList, so every field may
 * arrive null.
 */
data class PelsaViaEntity(
    @SerializedName("materialId")
    var materialId: String?,
    @SerializedName("materialKey")
    var materialKey: String?,
    @SerializedName("materialList")
    var pelsaViaItemList: List<PelsaViaItem>?,
)
