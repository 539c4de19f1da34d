package app.product.option

/** The SKU sheet's option chip under the name the product page's SKU dialog uses. */
typealias OptionItem = app.option.OptionItem
