/*
 * Declares a singleton object with no members and no state.
 */
package app.brivanor.cardmanager

internal object CardManagerStabilityHolder
