package app.fragment

/** The fragment navigator's settings (container, request code), as this package's callers name it. */
typealias FragmentBuilder = app.navigation.FragmentBuilder
