/*
 * Pairs a Gson-mapped title with spacing info; both fields are nullable and reassignable.
 */
package app.activity.response

import com.google.gson.annotations.SerializedName

data class ActivityBAttributesResponse(
    @SerializedName("title") var title: TitleInfo?,
    @SerializedName("spaceInfo") var spaceInfo: SpaceInfo?
)
