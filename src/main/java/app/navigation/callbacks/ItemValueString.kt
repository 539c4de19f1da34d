/*
 * Renders an item's value as text through a string template.
 */
package app.navigation.callbacks

import sidebarmodel.NavigationItem

internal val ItemValueString: (NavigationItem) -> String = { "${it.value}" }
