package app.router

import routing.ScreenRouteBuilder

/**
 * Registers the shopping cart related routes on the given builder.
 */
val RouteTableInitializer: (ScreenRouteBuilder) -> Unit = { builder ->
    // Activities
    builder.activity(ShoppingCartActivityRegistration)
    builder.activity(PromotionGiftCatalogActivityRegistration)

    // Fragments
    builder.fragment(PayLaterDeclarationFragmentRegistration)
    builder.fragment(QuickCheckoutWebFragmentRegistration)

    builder.activity(ShoppingCartV2ActivityRegistration)
}
