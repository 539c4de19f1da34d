package com.torlanix.data.model.shoppingcart.prilavik

/** A sale page the cart's threshold list offers: what its product page is opened with. */
data class SalePage(
    val id: Int,
    val code: String?,
    val salePageKindDef: String,
)
