package com.torlanix.category.tagcategory

/**
 * The tag-category list's adapter under the name its recommendation B card handlers take it by
 * (ProductInfoClickHandler, ProductInfoLongClickListener, ProductInfoSelectHandler):
 * TagCategoryProductList.openProduct is TagCategoryAdapter.openProduct.
 */
typealias TagCategoryProductList = TagCategoryAdapter
