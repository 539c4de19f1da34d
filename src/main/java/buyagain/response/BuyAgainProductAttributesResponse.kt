package buyagain.response

/** The buy-again module's attributes, under the name its readers use. */
typealias BuyAgainProductAttributesResponse = BuyAgainProductAAttributesResponse
