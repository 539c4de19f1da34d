package analytics

/**
 * The route spec for a brand's sale-page list screen (BrandTelreMexActivity), installed in
 * RouteSpecHolder at start. It carries no settings of its own yet: nothing in the app reads more
 * than its presence.
 */
class BrandTelreMexActivityRouteSpec
