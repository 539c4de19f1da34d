package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the search page: the keyword to search for (null opens it empty). */
data class SearchPageActivityArgs(
    val keyword: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("keyword", keyword)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchPageActivityArgs = SearchPageActivityArgs(bundle.getString("keyword"))
    }
}
