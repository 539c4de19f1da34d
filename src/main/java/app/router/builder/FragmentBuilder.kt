package app.router.builder

/** The fragment navigator's settings (container, request code), as this package's callers name it. */
typealias FragmentBuilder = app.navigation.FragmentBuilder
