/*
 * Two promotion tab types, each mapped by Gson from its identically spelled JSON name.
 */
package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

enum class PromotionTabType {
    @SerializedName("CrmMemberTierTotalPrice")
    CrmMemberTierTotalPrice,

    @SerializedName("Region")
    Region,
}
