package fragmentroute

/** [app.navigation.FragmentBuilder] under the package the login page's route config imports it from. */
typealias FragmentBuilder = app.navigation.FragmentBuilder
