package productviewholder

/** The product page's picture/title row under the name ProductFirstScreenFragment registers. */
typealias SalePageInfoViewHolder = product.viewholder.ProductPageViewHolder
