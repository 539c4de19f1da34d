/*
 * Empty class whose instance seeds the view model's repository LiveData.
 */
package app.storelocator

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class StabilityHolder {
}
