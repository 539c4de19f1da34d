package navargs

/** The route arguments of a screen that takes none, as the member route specs name it. */
typealias FragmentArgsBase = fragmentargs.FragmentArgsBase
