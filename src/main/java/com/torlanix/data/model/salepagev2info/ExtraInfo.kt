package com.torlanix.data.model.salepagev2info

import com.google.gson.annotations.SerializedName

/** A pay profile's icon settings: the icon to show ([iconUrl]) and the shop's own one ([customIconUrl]). */
data class ExtraInfo(
    @SerializedName("IconUrl") val iconUrl: String? = null,
    @SerializedName("CustomIconUrl") val customIconUrl: String? = null,
)
