package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the PX category list (PxTelreMexMainFragment): the category and its tag ids, if any. */
data class PxTelreMexMainFragmentArgs(
    val categoryId: Int,
    val tagIds: String? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("categoryId", categoryId)
        putString("tagIds", tagIds)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PxTelreMexMainFragmentArgs =
            PxTelreMexMainFragmentArgs(bundle.getInt("categoryId"), bundle.getString("tagIds"))
    }
}
