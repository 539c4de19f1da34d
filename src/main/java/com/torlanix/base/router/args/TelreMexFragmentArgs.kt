package com.torlanix.base.router.args

import android.os.Bundle
import app.navigation3.RadioCheckedMode
import app.settings.AppConfig
import app.util.ShopKind
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.base.utils.SalePageProductFilterArgument

/**
 * Arguments of a category's product list (TelreMexFragment): the category, shop or mall list
 * (menuMode), the sort it opens with (listMode, orderBy), the app version the link was made for,
 * whether sharing is hidden (a main tab) and the filter it opens with.
 */
data class TelreMexFragmentArgs(
    val categoryId: Int,
    val menuMode: ShopKind = ShopKind.Shop,
    val listMode: RadioCheckedMode? = null,
    val orderBy: String? = null,
    val minAppVersion: Int = AppConfig.minAppVersion,
    val hideShare: Boolean = false,
    val filterArgument: SalePageProductFilterArgument? = null,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("categoryId", categoryId)
        putSerializable("menuMode", menuMode)
        putSerializable("listMode", listMode)
        putString("orderBy", orderBy)
        putInt("minAppVersion", minAppVersion)
        putBoolean("hideShare", hideShare)
        putSerializable("filterArgument", filterArgument)
    }

    companion object {
        /**
         * As the category links and pushes name them (the category's id as torlanixBrandId). The other
         * forms are the companion's, so the route table reads its arguments off the one constructor.
         */
        operator fun invoke(
            torlanixBrandId: Int,
            shopKind: ShopKind,
            currentRadioMode: RadioCheckedMode? = null,
            order: String? = null,
            filter: SalePageProductFilterArgument? = null,
        ) = TelreMexFragmentArgs(torlanixBrandId, shopKind, currentRadioMode, order, AppConfig.minAppVersion, false, filter)

        /** As telreMexBundle names them: tag ids ("group::key,...") open the list filtered by those tags. */
        operator fun invoke(
            categoryId: Int,
            categoryType: ShopKind,
            radioCheckedMode: RadioCheckedMode?,
            filterTagType: String?,
        ) = TelreMexFragmentArgs(
            categoryId, categoryType, radioCheckedMode, null, AppConfig.minAppVersion, false,
            filterTagType?.let { tags ->
                SalePageProductFilterArgument(tags = tags.split(",").mapNotNull { tag ->
                    tag.split("::").takeIf { it.size == 2 }?.let { SelectedItemTag(it[0], it[1]) }
                })
            },
        )

        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle?): TelreMexFragmentArgs {
            val args = bundle ?: Bundle()
            return TelreMexFragmentArgs(
                args.getInt("categoryId"),
                args.getSerializable("menuMode") as? ShopKind ?: ShopKind.Shop,
                args.getSerializable("listMode") as? RadioCheckedMode,
                args.getString("orderBy"),
                args.getInt("minAppVersion", AppConfig.minAppVersion),
                args.getBoolean("hideShare"),
                args.getSerializable("filterArgument") as? SalePageProductFilterArgument,
            )
        }
    }
}
