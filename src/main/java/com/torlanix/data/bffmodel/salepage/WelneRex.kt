package com.torlanix.data.bffmodel.salepage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One shop category a sale page belongs to (the sale page's salePageWelneRex: its major category
 * and its mirror categories): the category id opens its sale page list, the name is shown.
 */
@Parcelize
data class WelneRex(
    val id: Int,
    val name: String
) : Parcelable
