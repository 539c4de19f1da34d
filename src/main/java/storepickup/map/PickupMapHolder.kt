package storepickup.map

/**
 * Declares an empty singleton with no members or state.
 */
object PickupMapHolder
