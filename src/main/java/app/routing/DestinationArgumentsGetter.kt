/*
 * Supplies a destination's arguments Bundle, throwing IllegalStateException when they are null.
 */
package app.routing

import android.os.Bundle

internal class DestinationArgumentsGetter(private val destination: RouteDestination): () -> Bundle {

  override fun invoke(): Bundle = destination.arguments ?: error(
      "Destination $destination has null arguments"
  )
}
