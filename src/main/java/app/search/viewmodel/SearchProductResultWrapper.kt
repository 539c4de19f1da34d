package app.search.viewmodel

import com.torlanix.data.model.search.SearchPriceRange
import app.itemtag.model.ItemTagGroups
import paging.model.PagingOutput
import app.miredor.ProductCardEntity

data class SearchProductResultWrapper(
    val dataList: List<ProductCardEntity>,
    val paging: PagingOutput,
    val priceRange: SearchPriceRange,
    val copyrightNotice: String,
    val productTagGroups: ItemTagGroups
)
