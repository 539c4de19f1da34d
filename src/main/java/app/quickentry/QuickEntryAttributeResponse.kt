/*
 * Gson-mapped quick entry block holding the title, grid arrangement, text switch, colors, the
 * items wrapped in MaterialList, and spacing info. Every field is nullable, so callers must handle
 * sections missing from the response.
 */
package app.quickentry

import com.google.gson.annotations.SerializedName

import z6.SpaceInfo
import z6.TitleInfo

data class QuickEntryAttributeResponse(
    @SerializedName("title")
    val title: TitleInfo? = null,

    @SerializedName("arrangement")
    val arrangement: Arrangement? = null,

    @SerializedName("isEnableText")
    val isEnableText: IsEnableText? = null,

    @SerializedName("layoutStyle")
    val layoutStyle: LayoutStyle? = null,

    @SerializedName("quickEntryItems")
    val quickEntryItems: MaterialList? = null,

    @SerializedName("spaceInfo")
    val spaceInfo: SpaceInfo? = null
)
