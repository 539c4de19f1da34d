package routeargs

/** The route arguments of a screen that takes none, as the getter-form route specs name it. */
typealias FragmentArgsBase = fragmentargs.FragmentArgsBase
