/*
 * Stateless singleton object; it has no members and carries no data.
 */
package app.brivanor.cardmanager

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object ComposeStabilityHolder
