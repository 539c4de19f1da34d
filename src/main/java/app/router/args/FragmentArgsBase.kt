package app.router.args

/** The same arguments base as [fragmentargs.FragmentArgsBase], named from this package. */
typealias FragmentArgsBase = fragmentargs.FragmentArgsBase
