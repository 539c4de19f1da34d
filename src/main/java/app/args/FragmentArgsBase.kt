package app.args

/** The route arguments of a screen that takes none, as this package's route infos name it. */
typealias FragmentArgsBase = fragmentargs.FragmentArgsBase
