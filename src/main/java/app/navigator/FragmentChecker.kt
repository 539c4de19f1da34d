package app.navigator

/** The same checker as [navigation.FragmentChecker], named from this package. */
typealias FragmentChecker = navigation.FragmentChecker
