package app.product.regular

/** The SKU sheet's regular-order option groups under the name the product page's SKU dialog uses. */
typealias OptionGroups = skuoption.OptionGroups
