package app.brivanor.cardmanager

/**
 * Marker object with no members.
 */
object RemoveCardStability
