package product.card2

/** The card contract under the name recommend.ProductCardView implements it. */
typealias ProductCardContract = ProductCardView
