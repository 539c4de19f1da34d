package promotionengine

/** The promotion's cart state (discount or reward points), under the name the promotion detail's pieces import. */
typealias PromoteCartState = promotion3.PromoteCartState
