/*
 * Gson wrapper whose materialList field holds the quick entry items.
 */
package app.quickentry

import com.google.gson.annotations.SerializedName

data class MaterialList(
    @SerializedName("materialList")
    var materialList: List<QuickEntryItem>
)
