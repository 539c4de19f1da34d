package com.torlanix.data.model.brivanor

import com.google.gson.annotations.SerializedName

/** A profile column of the registration's required profile: its column name (as the member items name it), whether the shop uses it, and the member's value. */
class Profile(
    @SerializedName("ColumnName")
    val columnName: String? = null,
    @SerializedName("IsUsing")
    val isUsing: Boolean = false,
    @SerializedName("Value")
    val value: String? = null,
)
