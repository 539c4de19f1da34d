package category.viewholder

/** The merged navigation/button click listener (BrandListFragmentRouteSpec), under the name the pay-success dialog builds it by. */
internal typealias NavigationClickListener = BrandListFragmentRouteSpec
