package com.torlanix.data.model.promotion.v3

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The promotion's detail; its fields come with the promotion screens that read them. It travels
 * to the promotion page inside the page's arguments.
 */
@Parcelize
class PromotionEngineDetailData : Parcelable
