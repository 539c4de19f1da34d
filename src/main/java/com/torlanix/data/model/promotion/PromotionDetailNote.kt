package com.torlanix.data.model.promotion

import com.google.gson.annotations.SerializedName

/** A note on a free-gift promotion's detail (Promotion.NoteList): its text and its colour (a hex string, or none). */
class PromotionDetailNote(@SerializedName("Text") val text: String?, @SerializedName("Color") val color: String?)
