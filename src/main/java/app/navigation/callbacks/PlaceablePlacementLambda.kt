/*
 * A placement block that puts one measured child at the layout's top-start corner.
 */
package app.navigation.callbacks

import androidx.compose.ui.layout.Placeable

class PlaceablePlacementLambda(
    val placeable: Placeable
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // placeRelative mirrors x in right-to-left layouts, so 0 stays the start edge.
            placeable.placeRelative(
                x = 0,
                y = 0
            )
        }
    }
}
